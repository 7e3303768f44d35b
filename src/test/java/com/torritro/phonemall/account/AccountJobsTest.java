/*
 * Drives the account flows through real activities against AppTest's MallServer: auto-login from a
 * stored user, login with a wrong and a right password, registration with a wrong and then a right
 * code, password reset, and the WeChat button. Each test checks what a user would see, such as
 * toasts, closing screens and the Mine tab's nickname, along with what AppHelper has stored.
 */
package com.torritro.phonemall.account;

import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.RegisterActivity;
import com.torritro.phonemall.activity.ResetPasswordActivity;
import com.torritro.phonemall.activity.WelcomeActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account jobs: app start with a stored account, log in, register, reset password, WeChat sign-in. */
public class AccountJobsTest extends AccountTest {
    @Test
    public void startWithStoredAccountLogsInFirst() {
        UserInfoBean stored = new UserInfoBean();
        stored.loginName = "13800000001";
        stored.pass = "123456";
        AppHelper.saveUserInfo(stored);
        next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        assertEquals("买家小王", AppHelper.getUserInfo().nickname);

        // With a wrong stored password the app still reaches MainActivity, but it ends up logged
        // out.
        stored.pass = "654321";
        AppHelper.saveUserInfo(stored);
        next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        assertFalse(AppHelper.islogin());
    }

    @Test
    public void loginThenTheTabsShowTheUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(login), R.id.phone_edit, "13800000001");
        type(root(login), R.id.pass_edit, "000000");
        login.findViewById(R.id.login_btn).performClick();
        // The test waits for the wrong-password toast, and the screen must stay open with no
        // session kept.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing() || AppHelper.islogin());

        // login() uses a fresh LoginActivity. The Mine tab, at index 4 of fragments, loads the
        // nickname asynchronously, hence the waitUntil.
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView nick = main.fragments.get(4).getView().findViewById(R.id.tv_user_nick_name);
        waitUntil(() -> "买家小王".equals(nick.getText().toString()));
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        String phone = freshPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_txt).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // The button starts disabled, before any field is filled.
        assertFalse(register.findViewById(R.id.register_btn).isEnabled());
        String code = fill(register, phone, "abc123");
        // This picks a code that cannot match the server's: 0000, or 1111 when 0000 was the code
        // sent.
        submit(register, code.equals("0000") ? "1111" : "0000");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        submit(register, code);
        waitUntil(register::isFinishing);
        // Registration leaves the app logged in, so the session is cleared for login() to prove
        // the new password.
        AppHelper.removeUserInfo();
        login(phone, "abc123");
        // A new account's nickname is 用户 plus the phone's last four digits: 13712345678 gives
        // 用户5678.
        assertEquals("用户" + phone.substring(7), AppHelper.getUserInfo().nickname);
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        // The account is created through the register screen so that the reset applies to an
        // account the server holds.
        String phone = newUserThroughScreens();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_pass_txt).performClick();
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        // fill and submit accept ResetPasswordActivity because it is a RegisterActivity, sharing
        // its field ids.
        submit(reset, fill(reset, phone, "newpass1"));
        waitUntil(reset::isFinishing);
        AppHelper.removeUserInfo();
        login(phone, "newpass1");
        assertTrue(AppHelper.islogin());
    }

    @Test
    public void wechatSignInReachesTheStandInAndSignsNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechat_login_txt).performClick();
        // The test waits for the failure string's toast; the login screen stays open and no user
        // is stored.
        waitUntil(() -> login.getString(R.string.wechat_login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppHelper.getUserInfo());
    }
}
