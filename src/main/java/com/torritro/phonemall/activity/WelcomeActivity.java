/*
 * Shows the welcome screen, and once AppHelper.redelytime(1000) emits it requests location,
 * storage, phone-state and camera permissions, then tries to sign in automatically from stored
 * data. nextStep tries the saved account name and password first, then a saved WeChat openid, and
 * otherwise opens MainActivity directly. Login goes through one lazily created LoginPresenter,
 * which reports back through the LoginView callbacks. Every callback here, including failures and
 * request errors, opens MainActivity and closes this screen, so a failed auto-login still leads
 * into the app.
 */
package com.torritro.phonemall.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.WxUserInfoBean;
import com.torritro.phonemall.mvp.presenter.LoginPresenter;
import com.torritro.phonemall.mvp.view.LoginView;
import com.torritro.phonemall.utils.AppHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class WelcomeActivity extends BaseActivity implements LoginView<LoginPresenter, WelcomeActivity> {
    protected final String[] neededPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
    };
    private LoginPresenter loginPresenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // Permissions are asked only after the redelytime(1000) stream emits. The RxPermissions
        // instance is built inside that callback, bound to this activity.
        compositeDisposable.add(AppHelper.redelytime(1000)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        RxPermissions rxPermissions = new RxPermissions(WelcomeActivity.this);
                        rxPermissions.request(neededPermissions).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // RxPermissions emits true only when every permission in the array
                                // is granted. A refusal shows a toast but still continues to
                                // nextStep, so denied permissions do not block entry.
                                if (!aBoolean) {
                                    showToast(R.string.permissions_error);
                                }
                                nextStep();
                            }
                        });
                    }
                })
        );
    }

    public void nextStep() {
        UserInfoBean userInfoBean = AppHelper.getUserInfo();
        WxUserInfoBean wxUserInfoBean = AppHelper.getwxUserInfo();
        // Both the login name and the password must be non-empty. A stored account with an empty
        // password falls through to the WeChat check.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.loginName) && !TextUtils.isEmpty(userInfoBean.pass)) {
            getPresenter().login(userInfoBean.loginName, userInfoBean.pass);//登陆
        }else if(wxUserInfoBean!=null&&!TextUtils.isEmpty(wxUserInfoBean.openid)){
            getPresenter().wxlogin(wxUserInfoBean.type,wxUserInfoBean.head,wxUserInfoBean.wxid,wxUserInfoBean.openid,wxUserInfoBean.nickname);
        } else {
            goThenKill(MainActivity.class);
        }
    }


    @Override
    public LoginPresenter getPresenter() {
        // Created on first use and reused afterwards, so all login calls share one presenter.
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(this);
        }
        return loginPresenter;
    }

    @Override
    public WelcomeActivity getCurrentContext() {
        return WelcomeActivity.this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void loginsuccess() {
        goThenKill(MainActivity.class);
    }

    @Override
    public void loginFail() {
        goThenKill(MainActivity.class);
    }

    @Override
    public void wxloginbindphone() {
        goThenKill(MainActivity.class);
    }

    @Override
    public void wxloginsuccess() {
        goThenKill(MainActivity.class);
    }

    @Override
    public void wxloginFail() {
        goThenKill(MainActivity.class);
    }

    @Override
    public Consumer<Throwable> setThrowableConsumer(final String throwablename) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                goThenKill(MainActivity.class);
                Log.e("throwable", "welcome_login=" + throwable.toString());
            }
        };
    }
}
