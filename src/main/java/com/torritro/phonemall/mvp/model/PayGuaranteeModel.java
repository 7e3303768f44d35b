/*
 * Pays for a guarantee order identified by a type string, through Alipay, WeChat or balance, and
 * reports to a PayView. Each method passes type straight to its service call. It runs the request
 * on an IO thread and handles the reply on the main thread. The disposable is added to the view's
 * composite. Status 1 leads to the method's success callback, any other status toasts info, and
 * errors go to the view's tagged throwable consumer.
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

public class PayGuaranteeModel implements IBaseModel {
    /**
     * On status 1, AliPaySuccess receives the order string from data.info.
     */
    public void guanranteeOrderAlipayPay(String type, final PayView view) {
        view.showProgress();
        // type is forwarded unchanged, so its allowed values are whatever the guaranteeOrder
        // endpoints accept.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().guanranteeOrderAlipayPay(type)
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
                        }, view.setThrowableConsumer("guanranteeOrderAlipayPay")));


    }

    /**
     * On status 1, WeiXinPaySuccess receives the WXOrderBean from data.info. Other statuses only
     * produce a toast.
     */
    public void guanranteeOrderWechatPay(String type, final PayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().guanranteeOrderWechatPay(type)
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
                        }, view.setThrowableConsumer("guanranteeOrderWechatPay")));
    }

    /**
     * Balance payment. Success depends only on status, and data is ignored.
     */
    public void guanranteeOrderBalance(String type, final PayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().guanranteeOrderBalance(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                view.hideProgress();
                                if (objectResponseData.status == 1) {
                                    view.BalancePaySuccess();
                                } else {
                                    view.showToast(objectResponseData.info);
                                }
                            }
                        }, view.setThrowableConsumer("guanranteeOrderBalance")));
    }
}
