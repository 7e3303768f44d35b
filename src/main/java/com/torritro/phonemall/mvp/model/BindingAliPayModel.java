/*
 * Sends the requests for binding an Alipay account: the binding itself, and a verification code
 * sent to a phone number. Both methods show progress, run on an io thread and answer on the main
 * thread. Both report network errors to the view's throwable consumer and add their subscription
 * to the view's disposable container. They differ in when they show the server's info text.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.BindingAliPayView;
import com.torritro.phonemall.mvp.view.GetCodeView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定支付宝
 */

public class BindingAliPayModel implements IBaseModel {

    public BindingAliPayModel() {
    }

    public void addAliPay(String name, String alipaynum, String tel, String verify, String type, final BindingAliPayView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .addAliPay(name, alipaynum, tel, verify, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        // The info text is shown on every reply, success included. Only status 1
                        // also calls addAliPaySuccess.
                        view.showToast(objectResponseData.info);
                        if (objectResponseData.status == 1) {
                            view.addAliPaySuccess();
                        }
                    }
                }, view.setThrowableConsumer("addAliPay")));
    }


    /**
     * Takes a GetCodeView rather than the binding view, so any view with that contract can request
     * a code.
     */
    public void getcode(String tel, final GetCodeView getCodeView) {
        getCodeView.showProgress();
        getCodeView.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getVerify(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        getCodeView.hideProgress();
                        // Unlike addAliPay, this shows the info text only when the status is not
                        // 1.
                        if (objectResponseData.status == 1) {
                            getCodeView.getcodeSuccess();
                        } else {
                            getCodeView.showToast(objectResponseData.info);
                        }
                    }
                }, getCodeView.setThrowableConsumer("getAliPayVerify")));
    }
}
