/*
 * Pays for a preferred-seller order through Alipay, balance or WeChat and reports to a PayView.
 * None of the methods takes order parameters, so the service call alone decides what is charged.
 * Each method shows progress and runs its request on an IO thread. It then handles the response on
 * the main thread and adds the subscription to the view's composite disposable. A status of 1
 * calls the matching success callback, and any other status toasts the server's info text.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.PayView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayExcellentSellerModel implements IBaseModel {
    /**
     * On status 1 the order string in data.info goes to AliPaySuccess.
     */
    public void preferredOrderAlipayPay(final PayView view) {
        view.showProgress();
        // The chain is built inline and added at once. Observing on the main thread is what lets
        // hideProgress and the view callbacks touch the UI.
        view.getcomDisposable()
                .add(RestApi.getInstance()
                        .torriTroService()
                        .preferredOrderAlipayPay()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                view.hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    view.AliPaySuccess(infoDataResponseData.data.info);
                                } else {
                                    view.showToast(infoDataResponseData.info);
                                }
                            }
                        }, view.setThrowableConsumer("preferredOrderAlipayPay")));
    }

    /**
     * Pays from the balance. Only status is checked, and the body is never read.
     */
    public void preferredOrderBalance(final PayView view) {
        view.showProgress();
        view.getcomDisposable()
                .add(RestApi.getInstance()
                        .torriTroService()
                        .preferredOrderBalance()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                view.hideProgress();
                                // Success carries no data, so BalancePaySuccess takes no
                                // arguments.
                                if (objectResponseData.status == 1) {
                                    view.BalancePaySuccess();
                                } else {
                                    view.showToast(objectResponseData.info);
                                }
                            }
                        }, view.setThrowableConsumer("preferredOrderBalance")));
    }

    /**
     * The response is typed InfoData<WXOrderBean> despite the parameter's name. On success the
     * bean in data.info is handed to WeiXinPaySuccess.
     */
    public void preferredOrderWechatPay(final PayView view) {
        view.showProgress();
        view.getcomDisposable()
                .add(RestApi.getInstance()
                        .torriTroService()
                        .preferredOrderWechatPay()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> objectResponseData) throws Exception {
                                view.hideProgress();
                                if (objectResponseData.status == 1) {
                                    view.WeiXinPaySuccess(objectResponseData.data.info);
                                } else {
                                    view.showToast(objectResponseData.info);
                                }
                            }
                        }, view.setThrowableConsumer("preferredOrderWechatPay")));
    }
}
