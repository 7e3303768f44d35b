/*
 * Loads one page of the user's own auctions of the given status for a refreshable list.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.bidders.MyBiddersBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我发布的竞拍列表，type 为竞拍状态
 */
public class MyBiddersModel extends BaseRefreshModel<MyBiddersBean> {

    @Override
    public void getList(String type, String lng, String lat, int page, IBaseRefreshView view) {
        // The request runs on an io thread, and its result is delivered on the main thread through
        // setRefreshConsumer for this page; the subscription joins the view's composite
        // disposable, so it is disposed along with the view.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getMyProductAuctionList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view), view.setThrowableConsumer("getMyProductAuctionList")));
    }
}
