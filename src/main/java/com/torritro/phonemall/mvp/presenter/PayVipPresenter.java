/*
 * Creates its own model and forwards a member card order payment by Alipay, balance or WeChat.
 * Each option passes an integer paytype and a string type unchanged, with results reported to the
 * view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.PayVipModel;
import com.torritro.phonemall.mvp.view.PayView;

public class PayVipPresenter {

    private PayVipModel model;
    private PayView view;

    public PayVipPresenter(PayView view) {
        this.view = view;
        model = new PayVipModel();
    }

    public void aliPay(int paytype, String type) {
        model.memberCardOrderAlipayPay(paytype, type, view);
    }

    public void balancePay(int paytype, String type) {
        model.memberCardOrderBalance(paytype, type, view);
    }

    public void wechatPay(int paytype, String type) {
        model.memberCardOrderWechatPay(paytype, type, view);
    }
}
