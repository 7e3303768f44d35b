/*
 * Starts deposit payments and reports each outcome to a PayBondView. Every method shows progress
 * and builds a request Observable from the RestApi service. It runs the request on an IO thread,
 * handles the response on the Android main thread, and adds the subscription to the view's
 * composite disposable. A status of 1 leads to a payment-specific success callback. Any other
 * status shows the server's info text as a toast. Transport errors go to the view's throwable
 * consumer under a string tag.
 */
package com.torritro.phonemall.mvp.model;

import com.google.gson.Gson;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.PayBondView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayBondModel implements IBaseModel {
    /**
     * Requests an Alipay payment for a deposit on the given product. On status 1 the order string
     * in data.info goes to AliPaySuccess.
     */
    public void marginOrderAlipayPay(String deposit, String product_id,
                                     final PayBondView view) {
        view.showProgress();
        Observable<ResponseData<InfoData<String>>> observable = RestApi.getInstance().torriTroService().addDepositrAlipayPay(deposit,product_id);
        // Adding the Disposable to the view's composite lets the request be disposed together with
        // the view's other subscriptions. subscribeOn/observeOn keep the network call off the main
        // thread while the view callbacks run on it.
        view.getcomDisposable().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                    @Override
                    public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                        view.hideProgress();
                        // Only status 1 counts as success. data is read only on that branch, so a
                        // failed response with no data is never dereferenced.
                        if (infoDataResponseData.status == 1) {
                            view.AliPaySuccess(infoDataResponseData.data.info);
                        }else {
                            view.showToast(infoDataResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("memberCardOrderAlipayPay")));

    }
    /**
     * Same pipeline as the Alipay method, except that the success payload is the WXOrderBean in
     * data.info, which goes to WeiXinPaySuccess.
     */
    public void marginOrderWechatPay(String deposit, String product_id,
                                     final PayBondView view) {
        view.showProgress();
        Observable<ResponseData<InfoData<WXOrderBean>>> observable = RestApi.getInstance().torriTroService().addDepositWechat(deposit,product_id);
        view.getcomDisposable().add(observable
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
                }, view.setThrowableConsumer("marginOrderWechatPay")));
    }
    /**
     * Pays the deposit from the balance. The response body is not read: status 1 alone triggers
     * BalancePaySuccess.
     */
    public void marginOrderBalancePay(String deposit, String product_id,
                                      final PayBondView view) {
        view.showProgress();
        Observable<ResponseData<Object>> observable = RestApi.getInstance().torriTroService().addDepositBalance(deposit,product_id);
        view.getcomDisposable().add(observable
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
                }, view.setThrowableConsumer("memberCardOrderBalance")));
    }
    /**
     * Uses one endpoint for every payment type, and pay_type decides how data is read. For
     * example, "alipay" casts data to String, "wechat" converts it to a WXOrderBean, and any other
     * value ends in ShopDepositSuccess.
     */
    public void addShopDeposit(String shop_deposit, final String pay_type,
                                      final PayBondView view) {
        view.showProgress();
        Observable<ResponseData<Object>> observable = RestApi.getInstance().torriTroService().addShopDeposit(shop_deposit,pay_type);
        view.getcomDisposable().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        // Failure is checked first, so data is only interpreted once status is 1.
                        if (objectResponseData.status != 1) {
                            view.showToast(objectResponseData.info);
                        } else if ("alipay".equals(pay_type)) {
                            // Alipay and WeChat answer with the order their SDK pays; only the wallet pays here.
                            view.AliPaySuccess((String) objectResponseData.data);
                        } else if ("wechat".equals(pay_type)) {
                            // data is declared as Object, so Gson leaves a JSON object in it as a
                            // map. Serializing it to a JSON tree and binding that tree to
                            // WXOrderBean gives the typed order that a plain cast could not.
                            Gson gson = new Gson();
                            view.WeiXinPaySuccess(gson.fromJson(gson.toJsonTree(objectResponseData.data), WXOrderBean.class));
                        } else {
                            // Any pay_type other than "alipay" or "wechat", including null,
                            // reaches here. equals is called on the literal, so a null pay_type
                            // does not throw.
                            view.ShopDepositSuccess();
                        }
                    }
                }, view.setThrowableConsumer("memberCardOrderBalance")));
    }
}
