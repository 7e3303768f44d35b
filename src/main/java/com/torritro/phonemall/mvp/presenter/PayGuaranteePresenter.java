/*
 * Creates its own guarantee model and forwards a guarantee order payment by Alipay, balance or
 * WeChat. Each option passes the same type string unchanged and reports to the view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.PayGuaranteeModel;
import com.torritro.phonemall.mvp.view.PayView;

public class PayGuaranteePresenter {
    private PayView view;
    private PayGuaranteeModel model;

    public PayGuaranteePresenter(PayView view) {
        this.view = view;
        model = new PayGuaranteeModel();
    }

    public void aliPay(String type) {
        model.guanranteeOrderAlipayPay(type,view);
    }

    public void balancePay(String type) {
        model.guanranteeOrderBalance(type,view);
    }

    public void wechatPay(String type) {
        model.guanranteeOrderWechatPay(type,view);
    }
}
