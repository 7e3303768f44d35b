/*
 * Creates its own login model and forwards either a phone and password login or a wxlogin request
 * built from type, head, wxid, openid and nickname, with the view receiving the outcome.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.LoginModel;
import com.torritro.phonemall.mvp.view.LoginView;

public class LoginPresenter {
    private LoginView loginview;
    private LoginModel model;

    public LoginPresenter(LoginView loginview) {
        this.loginview = loginview;
        model = new LoginModel();
    }

    public void login(String phone, String pass) {
        model.login(phone, pass, loginview);
    }

    public void wxlogin(String type, String head, String wxid, String openid, String nickname) {
        model.wxlogin(type, head, wxid, openid, nickname, loginview);
    }
}
