/*
 * Drives Alipay account binding through a model it creates, with every request reporting to one
 * view. getcode requests a code for a phone number, and addAliCard submits name, account number,
 * phone, that code and a type.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.BindingAliPayModel;
import com.torritro.phonemall.mvp.view.BindingAliPayView;

public class BindingAliPayPresenter {


    private BindingAliPayView view;
    private BindingAliPayModel model;

    public BindingAliPayPresenter(BindingAliPayView view) {
        this.view = view;
        model = new BindingAliPayModel();
    }

    public void getcode(String phone) {
        model.getcode(phone, view);
    }

    /**
     * Calls the model's addAliPay, so the name differs from this method's.
     */
    public void addAliCard(String name, String alipaynum, String tel, String verify, String type) {
        model.addAliPay(name, alipaynum, tel, verify, type, view);
    }

}
