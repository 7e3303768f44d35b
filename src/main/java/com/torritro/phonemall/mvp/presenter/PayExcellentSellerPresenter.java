/*
 * Creates its own model and forwards a preferred order payment by Alipay, balance or WeChat. None
 * of these take arguments, and each reports to a PayView, the same view type used by the guarantee
 * and VIP payment presenters.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.PayExcellentSellerModel;
import com.torritro.phonemall.mvp.view.PayView;

public class PayExcellentSellerPresenter {
    private PayView view;
    private PayExcellentSellerModel model;

    public PayExcellentSellerPresenter(PayView view) {
        this.view = view;
        model = new PayExcellentSellerModel();
    }

    public void aliPay() {
        model.preferredOrderAlipayPay(view);
    }

    public void balancePay() {
        model.preferredOrderBalance(view);
    }

    public void weChatPay() {
        model.preferredOrderWechatPay(view);
    }
}
