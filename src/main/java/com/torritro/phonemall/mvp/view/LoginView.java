/*
 * Activity-bound login contract with separate success and failure callbacks for plain login and wx
 * login, a wxloginbindphone callback on the wx path, and activity access.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.mvp.IBaseView;

public interface LoginView<T,K extends BaseActivity> extends IBaseView<T,K> {
    void loginsuccess();

    void loginFail();

    void wxloginbindphone();

    void wxloginsuccess();

    void wxloginFail();

    K getCurrentContext();
}
