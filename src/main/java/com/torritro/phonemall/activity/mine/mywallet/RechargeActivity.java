/*
 * Top-up screen that reuses PresentActivity's layout and amount watcher. initVoid hides the
 * balance row, changes the title and shows the selectable payment methods, and the overridden
 * isCanConfirm needs only a non-empty amount and a chosen method. Confirming requests a payment
 * order for the chosen method and passes the returned order data to the Alipay or WeChat helper.
 * Completion is signalled by a "paysuccess" string posted on RxBus, which opens the recharge
 * record list and closes this screen.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

public class RechargeActivity extends PresentActivity {

    private String balance;
    private String bankId;
    private String type;

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        // The parent's setup runs first, so the calls below overwrite its withdrawal-specific
        // settings.
        super.initVoid(savedInstanceState);
        current_balance_llt.setVisibility(View.GONE);
        current_balance_line.setVisibility(View.GONE);

        titleView.getTitleText().setText(R.string.recharge_balance);

        // All rows are shown first and then the wallet, bank and account rows are hidden, leaving
        // the rest as choices.
        payMethodView.setAllVisable();

        payMethodView.setWalletItemVisable(View.GONE);
        payMethodView.setBankItemVisable(View.GONE);
        payMethodView.setAliItemVisable(View.GONE);

        payMethodView.getHintTextView().setText(R.string.choose_pay_method);

        money_edit.setHint(R.string.recharge_money);

        // publish makes the bus stream connectable; subscribing before connect attaches the
        // consumer before events flow, and both disposables go into compositeDisposable so they
        // end with the screen's other subscriptions.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s, "paysuccess")) {
                    go(RechargeRecordActivity.class);
                    // Prevents finish from being called again when the screen is already
                    // finishing.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
    }

    @Override
    @OnClick(R.id.confirm_btn)
    public void OnClick() {
        // money holds the value stored by the last isCanConfirm run; a method value that matches
        // neither case does nothing.
        switch (payMethodView.getpaymethodtype()) {
            // Alipay
            case PayMethodView.ALIPAY:
                showProgress();
                compositeDisposable.add(RestApi.getInstance().torriTroService().rechargeOrderAlipayPay(money)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                       @Override
                                       public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                           hideProgress();
                                           // On status 1 the order string in data.info goes to
                                           // Alipay, and the disposable it returns joins
                                           // compositeDisposable; any other status shows the
                                           // server message.
                                           if (infoDataResponseData.status == 1) {
                                               compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, RechargeActivity.this));
                                           } else {
                                               showToast(infoDataResponseData.info);
                                           }
                                       }
                                   }
                                , setThrowableConsumer("rechargeOrderAlipayPay")));
                break;
            // WeChat Pay
            case PayMethodView.WECHAT:
                showProgress();
                compositeDisposable.add(RestApi.getInstance().torriTroService().rechargeOrderWechatPay(money)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    // The WeChat order bean is passed on directly; this call
                                    // returns no disposable to track.
                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, RechargeActivity.this);
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("rechargeOrderWechatPay")));
                break;
            default:
        }
    }

    @Override
    protected void isCanConfirm() {
        money = money_edit.getText().toString().trim();
        // Unlike withdrawal there is no balance limit and no number parsing: "0" or "." still
        // enables the button once getpaymethodtype() returns nonzero.
        confirm_btn.setEnabled(!TextUtils.isEmpty(money) && payMethodView.getpaymethodtype() != 0);
    }
}
