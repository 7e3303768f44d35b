/*
 * Creates its own register model and forwards three requests, all reporting to the same view.
 * These are a code request for a phone with an integer type, registration with phone, password and
 * code, and a password reset with those same three values.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.RegisterModel;
import com.torritro.phonemall.mvp.view.RegisterView;

public class RegisterPresenter {
    private RegisterView registerView;
    private RegisterModel model;

    public RegisterPresenter(RegisterView registerView) {
        this.registerView = registerView;
        model = new RegisterModel();
    }

    public void getcode(String phone, int type) {
        model.getcode(phone, type, registerView);
    }

    public void register(String phone, String pass, String code) {
        model.register(phone, pass, code, registerView);
    }


    /**
     * Calls the model's resetPassword with the same argument order as register.
     */
    public void resetpass(String phone, String pass, String code) {
        model.resetPassword(phone, pass, code, registerView);
    }

}
