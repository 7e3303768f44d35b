/*
 * Reuses the registration form and request flow of RegisterActivity and overrides only the labels,
 * the agreement row, the code request type and the submit action.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;
import android.view.View;

import com.torritro.phonemall.R;

//*********************************
// 找回密码：沿用注册页面，改标题、隐藏协议，提交时重置密码
//*********************************
public class ResetPasswordActivity extends RegisterActivity {

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        register_title.setText(R.string.reset_password);
        register_btn.setText(R.string.confirm);
        agreement_llt.setVisibility(View.GONE);
        // 协议已隐藏，勾选后只需三项输入即可提交
        agreement_check.setChecked(true);
    }

    //获取验证码，isFindPwd=2 表示找回密码
    @Override
    protected void getcode() {
        // Type 2 asks for a password-recovery code. The phone value comes from the parent form.
        getPresenter().getcode(phone, 2);
    }

    @Override
    protected void clickRegisterBtn() {
        // Sends phone, new password and code to reset the password instead of creating an account.
        getPresenter().resetpass(phone, pass, code);
    }
}
