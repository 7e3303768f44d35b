/*
 * Loads page p of customer service orders for the given orderStatus, which arrives in the base
 * signature's second parameter. The request runs on the IO scheduler, and the result goes to the
 * inherited setRefreshConsumer on the main thread.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderCustomerServiceModel extends BaseRefreshModel{
    @Override
    public void getList(String keyword, String orderStatus, String lat, int p, IBaseRefreshView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getCustomerServiceOrderList(orderStatus,p)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(setRefreshConsumer(p,view),view.setThrowableConsumer("getCustomerServiceOrderList")));
    }
}
