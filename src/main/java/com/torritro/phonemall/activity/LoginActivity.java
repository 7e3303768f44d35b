/*
 * Login screen. Phone and password go to LoginPresenter.login. The WeChat link asks ShareSDK for
 * the WeChat user profile and, on success, copies its fields into static Config fields before
 * calling LoginPresenter.wxlogin. The presenter reports back through the LoginView callbacks: a
 * plain or WeChat success finishes the screen, and a WeChat account without a bound phone opens
 * BasicInfoInputActivity in phone-edit mode with the WeChat login flag set. The presenter is
 * created lazily and uses this activity's disposable container for its requests.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoInputActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.Config;
import com.torritro.phonemall.mvp.presenter.LoginPresenter;
import com.torritro.phonemall.mvp.view.LoginView;
import com.torritro.phonemall.view.TitleView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import io.reactivex.disposables.CompositeDisposable;

//*********************************
// 登录：手机号密码登录、微信登录
//*********************************
public class LoginActivity extends BaseActivity implements LoginView<LoginPresenter, LoginActivity>, View.OnClickListener, PlatformActionListener {

    private EditText phone_edit;
    private EditText pass_edit;
    private LoginPresenter presenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.login);
        phone_edit = findViewById(R.id.phone_edit);
        pass_edit = findViewById(R.id.pass_edit);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_txt).setOnClickListener(this);
        findViewById(R.id.forget_pass_txt).setOnClickListener(this);
        findViewById(R.id.wechat_login_txt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Both fields are trimmed before sending, so input made only of spaces reaches the
                // presenter as empty strings.
                getPresenter().login(phone_edit.getText().toString().trim(), pass_edit.getText().toString().trim());
                break;
            case R.id.register_txt:
                go(RegisterActivity.class);
                break;
            case R.id.forget_pass_txt:
                go(ResetPasswordActivity.class);
                break;
            case R.id.wechat_login_txt:
                // 微信授权后取用户信息，结果回到 onComplete / onError / onCancel
                Platform wechat = ShareSDK.getPlatform("Wechat");
                wechat.setPlatformActionListener(this);
                wechat.showUser(null);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The profile values are stored in static Config fields instead of being passed along only
        // once, so they stay available after this callback returns for the phone-binding step. A
        // key missing from res yields null, and the String cast lets null through.
        Config.weChat_Type = "wechat";
        Config.weChat_Head = (String) res.get("headimgurl");
        Config.weChat_Wxid = (String) res.get("unionid");
        Config.weChat_Openid = (String) res.get("openid");
        Config.weChat_Nickname = (String) res.get("nickname");
        getPresenter().wxlogin(Config.weChat_Type, Config.weChat_Head, Config.weChat_Wxid, Config.weChat_Openid, Config.weChat_Nickname);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        showToast(R.string.wechat_login_fail);
    }

    /**
     * Cancelling the WeChat authorization is ignored and the user stays on the login screen.
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void loginsuccess() {
        finish();
    }

    /**
     * Nothing happens here, so the screen stays open and the user can try again.
     */
    @Override
    public void loginFail() {
    }

    //微信未绑定手机号：去绑定，绑定时带上 Config 中的微信信息
    @Override
    public void wxloginbindphone() {
        // Marks in shared Config state that the current flow started from WeChat login, before the
        // phone-binding screen opens.
        Config.isWeChatLogin = true;
        Bundle bundle = new Bundle();
        bundle.putInt("type", BasicInfoInputActivity.EDITPHONE);
        goThenKill(BasicInfoInputActivity.class, bundle);
    }

    @Override
    public void wxloginsuccess() {
        finish();
    }

    @Override
    public void wxloginFail() {
        showToast(R.string.wechat_login_fail);
    }

    @Override
    public LoginPresenter getPresenter() {
        // Built on first use, so every presenter call and view callback in this activity goes
        // through one instance.
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        return presenter;
    }

    @Override
    public LoginActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
