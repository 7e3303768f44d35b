/*
 * Loads one page of the user's own purchase requests of the given status for a refreshable list.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的询价（求购）列表，type 为状态
 */
public class MyInquiryModel extends BaseRefreshModel<InquiryBean> {

    @Override
    public void getList(String type, String lng, String lat, int page, IBaseRefreshView view) {
        // The request runs on an io thread, and its result is delivered on the main thread through
        // setRefreshConsumer for this page; the subscription joins the view's composite
        // disposable, so it is disposed along with the view.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getMyProductBuyList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view), view.setThrowableConsumer("getMyProductBuyList")));
    }
}
