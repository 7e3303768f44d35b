/*
 * Drives bank card binding through a model it creates, with every request reporting to one view.
 * It can request a code for a phone number, fetch issuing bank data, and submit a card with name,
 * number, bank card id, phone and code.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.BindingBankCardModel;
import com.torritro.phonemall.mvp.view.BindingBankCardView;

public class BindingBankCardPresenter {

    private BindingBankCardView view;
    private BindingBankCardModel model;

    public BindingBankCardPresenter(BindingBankCardView view) {
        this.view = view;
        model = new BindingBankCardModel();
    }

    public void getcode(String phone) {
        model.getcode(phone, view);
    }

    public void getIssuingBankCard() {
        model.getIssuingBankCard(view);
    }

    /**
     * The model takes bankcardnum second and bankCardId third, so the two strings must not be
     * swapped.
     */
    public void addBankCard(String name, String bankcardnum, String bankCardId, String tel, String verify) {
        model.addBankCard(name, bankcardnum, bankCardId, tel, verify, view);
    }
}
