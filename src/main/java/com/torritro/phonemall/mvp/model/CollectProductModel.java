/*
 * getList requests one page of the user's favorite products by lng, lat and page, and leaves the
 * keyword unused. The shared refresh consumer of BaseRefreshModel passes the rows, or the failure,
 * on to the view.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的商品收藏
 */

public class CollectProductModel extends BaseRefreshModel {

    public CollectProductModel() {
    }

    @Override
    public void getList(String keyword, String lng, String lat, int page, IBaseRefreshView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .myGoodsCollect(lng, lat, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view),view.setThrowableConsumer("myGoodsCollect")));
    }
}
