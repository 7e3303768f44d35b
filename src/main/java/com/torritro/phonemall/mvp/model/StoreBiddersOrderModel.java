/*
 * Requests a page of a store's auction orders and lets the refresh consumer inherited from
 * BaseRefreshModel deliver it to the view.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StoreBiddersOrderModel extends BaseRefreshModel {

    @Override
    public void getList(String keyword, String lng, String lat, int p, IBaseRefreshView view) {
        // The lng argument is forwarded as the request's first value next to page p. keyword and
        // lat are not used.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .shopAuctionOrder(lng,  p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(p, view), view.setThrowableConsumer("MyOrderList")));
    }

}
