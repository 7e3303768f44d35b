/*
 * Loads one page of the user's auction orders. getList passes only lng and page to the request and
 * leaves type and lat unused. The shared refresh consumer of BaseRefreshModel then feeds the
 * result to the view.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的拍卖订单
 */

public class BiddersOrderModel extends BaseRefreshModel {

    public BiddersOrderModel() {
    }

    @Override
    public void getList(String type, String lng, String lat, int page, IBaseRefreshView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .myAuctionOrder(lng, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view),view.setThrowableConsumer("MyOrderList")));
    }
}
