package com.torritro.phonemall.account;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.RegisterActivity;

import org.robolectric.Robolectric;

import mallserver.MallServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps the account-area tests share: fresh phones, a new account through the app, clicks, texts. */
public abstract class AccountTest extends AppTest {
    static View mine(MainActivity main) { return main.fragments.get(4).getView(); }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static void type(View root, int id, String text) { ((EditText) root.findViewById(id)).setText(text); }

    /** Clicks after the looper has run, as a user's next tap comes after the last one was handled. */
    static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    /** Fills the register (or reset) screen and asks for a code; returns the code the server sent. */
    static String fill(RegisterActivity screen, String phone, String pass) {
        type(root(screen), R.id.phone_edit, phone);
        click(root(screen), R.id.get_code_txt);
        waitUntil(() -> MallServer.lastCode(phone) != null);
        type(root(screen), R.id.pass_edit, pass);
        ((CheckBox) screen.findViewById(R.id.agreement_check)).setChecked(true);
        return MallServer.lastCode(phone);
    }

    static void submit(RegisterActivity screen, String code) {
        type(root(screen), R.id.code_edit, code);
        click(root(screen), R.id.register_btn);
    }

    /** Registers a new account through LoginActivity's register link; the app is then logged in as it. */
    static String newUserThroughScreens() {
        String phone = freshPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_txt).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        submit(register, fill(register, phone, "123456"));
        waitUntil(register::isFinishing);
        return phone;
    }

    /** MainActivity once the Mine tab has loaded the logged-in user. */
    static MainActivity mainLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> text(mine(main), R.id.tv_balance).length() > 0 && text(mine(main), R.id.tv_user_nick_name).length() > 0);
        return main;
    }
}
