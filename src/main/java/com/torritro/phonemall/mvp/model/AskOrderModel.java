/*
 * Loads one page of the user's buy-request orders. getList sends type, lng and page to the request
 * and leaves lat unused. The reply goes through the shared refresh consumer of BaseRefreshModel.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的求购单
 */

public class AskOrderModel extends BaseRefreshModel {

    public AskOrderModel() {
    }

    @Override
    public void getList(String type, String lng, String lat, int page, IBaseRefreshView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getMyProductBuyOrderList(type, lng, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view),view.setThrowableConsumer("MyOrderList")));
    }
}
