/*
 * Extends PayVipModel, so it inherits the member-order payments and adds a price list plus three
 * payments for an order identified by number and type. getQueryPrices reports to a QueryPayView,
 * and the payment methods report to a PayView. Each method shows progress and runs its request on
 * an IO thread. It handles the reply on the main thread and adds the subscription to the view's
 * composite disposable. Status 1 calls the success callbacks, any other status toasts the server's
 * info text, and errors go to a tagged throwable consumer.
 */
package com.torritro.phonemall.mvp.model;

import android.text.TextUtils;

import com.torritro.phonemall.bean.QueryPrice;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.view.PayView;
import com.torritro.phonemall.mvp.view.QueryPayView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QueryPayModel extends PayVipModel {

    /**
     * Fetches the list of query durations and prices for type. On success, lists always goes to
     * getPayPrice, and monthlyFee is passed on only when it is present.
     */
    public void getQueryPrices(int type, final QueryPayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().queryDuration(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<ListData<QueryPrice>>>() {
                            @Override
                            public void accept(ResponseData<ListData<QueryPrice>> listDataResponseData) throws Exception {
                                view.hideProgress();
                                if (listDataResponseData.status == 1) {
                                    view.getPayPrice(listDataResponseData.data.lists);
                                    // TextUtils.isEmpty is true for both null and "". So a
                                    // response with monthlyFee "" or no monthlyFee calls only
                                    // getPayPrice, and getMonthlyFee never receives an empty
                                    // value.
                                    if (!TextUtils.isEmpty(listDataResponseData.data.monthlyFee)) {
                                        view.getMonthlyFee(listDataResponseData.data.monthlyFee);
                                    }
                                }else {
                                    view.showToast(listDataResponseData.info);
                                }
                            }
                        }, view.setThrowableConsumer("queryDuration")));
    }
    /**
     * Sends number and type to the Alipay endpoint. On status 1 the order string in data.info goes
     * to AliPaySuccess.
     */
    public void queryOrderAlipayPay(String number, int type, final PayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().queryOrderAlipayPay(number, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                    @Override
                    public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                        view.hideProgress();
                        if (infoDataResponseData.status == 1) {
                            view.AliPaySuccess(infoDataResponseData.data.info);
                        }else {
                            view.showToast(infoDataResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("queryOrderAlipayPay")));

    }
    /**
     * Same request shape for WeChat. The WXOrderBean in data.info goes to WeiXinPaySuccess on
     * status 1.
     */
    public void queryOrderWechatPay(String number, int type, final PayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().queryOrderWechatPay(number, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                    @Override
                    public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                        view.hideProgress();
                        if (infoDataResponseData.status == 1) {
                            view.WeiXinPaySuccess(infoDataResponseData.data.info);
                        }else {
                            view.showToast(infoDataResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("queryOrderWechatPay")));
    }
    /**
     * Balance payment for the same number and type. Only status is read, and status 1 calls
     * BalancePaySuccess.
     */
    public void queryOrderBalance(String number, int type, final PayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().queryOrderBalance(number, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        if (objectResponseData.status == 1) {
                            view.BalancePaySuccess();
                        }else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("queryOrderBalance")));
    }
}
