/*
 * Creates its own bond model and forwards payment requests to it with the view. A deposit for a
 * product can be paid by Alipay, WeChat or balance, and each option calls a different model
 * method. A shop deposit goes to addShopDeposit with its payment type given as a string.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.PayBondModel;
import com.torritro.phonemall.mvp.view.PayBondView;

public class PayBondPresenter {
    private PayBondView view;
    private PayBondModel model;

    public PayBondPresenter(PayBondView view) {
        this.view = view;
        model = new PayBondModel();
    }

    public void aliPay(String deposit, String product_id) {
        model.marginOrderAlipayPay(deposit, product_id, view);
    }

    public void wechatPay(String deposit, String product_id) {
        model.marginOrderWechatPay(deposit, product_id, view);
    }

    public void balancePay(String deposit, String product_id) {
        model.marginOrderBalancePay(deposit, product_id, view);
    }

    public void shopDepositPay(String shop_deposit, String pay_type) {
        model.addShopDeposit(shop_deposit, pay_type, view);
    }
}
