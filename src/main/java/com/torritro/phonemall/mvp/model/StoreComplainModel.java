/*
 * Requests one page of the store's complaint reports and routes it through the refresh consumer
 * inherited from BaseRefreshModel.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 店铺投诉列表
 */
public class StoreComplainModel extends BaseRefreshModel {

    @Override
    public void getList(String keyword, String lng, String lat, int p, IBaseRefreshView view) {
        // Only p and keyword reach the request, in that order. lng and lat are ignored, and errors
        // are tagged getShopReportList.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getShopReportList(p, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(p, view), view.setThrowableConsumer("getShopReportList")));
    }

}
