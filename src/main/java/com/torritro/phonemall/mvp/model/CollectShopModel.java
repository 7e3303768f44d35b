/*
 * getList requests one page of the user's favorite shops by lng, lat and page, and ignores the
 * keyword. The shared refresh consumer of BaseRefreshModel reports the rows or the failure to the
 * view.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的店铺收藏
 */

public class CollectShopModel extends BaseRefreshModel {

    public CollectShopModel() {
    }

    @Override
    public void getList(String keyword, String lng, String lat, int page, IBaseRefreshView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .myShopCollect(lng, lat, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view),view.setThrowableConsumer("myShopCollect")));
    }
}
