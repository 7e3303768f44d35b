/*
 * Pays for a member order through Alipay, WeChat or balance and reports to a PayView. Each method
 * uses paytype to choose between two endpoint families: 0 picks the memberCardOrder calls and any
 * other value picks the repairMemberOrder calls. The chosen Observable, called with type, runs on
 * an IO thread with results handled on the main thread. Its disposable joins the view's composite.
 * Status 1 calls the success callback and any other status toasts info.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.PayView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayVipModel implements IBaseModel {
    /**
     * Example: paytype 0 calls memberCardOrderAlipayPay(type), while paytype 1 or -1 calls
     * repairMemberOrderAlipayPay(type). Both return the same response type, so one handler serves
     * either.
     */
    public void memberCardOrderAlipayPay(int paytype,String type, final PayView view) {
        view.showProgress();
        Observable<ResponseData<InfoData<String>>> observable;
        if (paytype == 0) observable = RestApi.getInstance().torriTroService().memberCardOrderAlipayPay(type);
        else observable = RestApi.getInstance().torriTroService().repairMemberOrderAlipayPay(type);

        // The Observable is only chosen above and not yet subscribed, so the request starts here.
        view.getcomDisposable().add(observable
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
                }, view.setThrowableConsumer("memberCardOrderAlipayPay")));

    }
    /**
     * Same paytype rule for WeChat: 0 selects memberCardOrderWechatPay and anything else selects
     * repairMemberOrderWechatPay. The WXOrderBean in data.info goes to WeiXinPaySuccess.
     */
    public void memberCardOrderWechatPay(int paytype,String type, final PayView view) {
        view.showProgress();
        Observable<ResponseData<InfoData<WXOrderBean>>> observable;
        if (paytype == 0) observable = RestApi.getInstance().torriTroService().memberCardOrderWechatPay(type);
        else observable = RestApi.getInstance().torriTroService().repairMemberOrderWechatPay(type);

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
                }, view.setThrowableConsumer("memberCardOrderWechatPay")));
    }
    /**
     * Same paytype rule for balance payment. The body is unused, and status 1 alone calls
     * BalancePaySuccess.
     */
    public void memberCardOrderBalance(int paytype,String type, final PayView view) {
        view.showProgress();
        Observable<ResponseData<Object>> observable;
        if (paytype == 0) observable = RestApi.getInstance().torriTroService().memberCardOrderBalance(type);
        else observable = RestApi.getInstance().torriTroService().repairMemberOrderBalance(type);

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
}
