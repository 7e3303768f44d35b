/*
 * Registration screen where the user enters a phone number, an SMS code and a password and accepts
 * an agreement. Every text change or checkbox toggle reruns isCanRegister, which caches the
 * trimmed inputs in fields and enables or disables the register and get-code buttons. The get-code
 * tap starts a countdown whose subscription also triggers the code request. The register tap
 * passes the cached values to a RegisterPresenter that is built on first use and reports back
 * through getcodeSuccess, registerSuccess or repetpasssuccess.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.mvp.presenter.RegisterPresenter;
import com.torritro.phonemall.mvp.view.RegisterView;
import com.torritro.phonemall.utils.AppHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

//*********************************
// 注册
//*********************************
public class RegisterActivity extends BaseActivity implements RegisterView<RegisterPresenter, RegisterActivity> {

    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.code_edit)
    EditText code_edit;
    @BindView(R.id.pass_edit)
    EditText pass_edit;
    @BindView(R.id.get_code_txt)
    TextView get_code_txt;
    @BindView(R.id.agreement_check)
    CheckBox agreement_check;
    @BindView(R.id.register_btn)
    Button register_btn;
    @BindView(R.id.register_title)
    TextView register_title;
    @BindView(R.id.agreement_llt)
    LinearLayout agreement_llt;

    private RegisterPresenter presenter;

    //保存的值
    protected String phone;
    protected String code;
    protected String pass;

    /**
     * True from the get-code tap until the countdown completes or fails; while it is true,
     * isCanRegister keeps the get-code button off.
     */
    protected boolean iscoutdowning;//是否正在倒计时

    @Override
    protected int mainLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        // One watcher is shared by all three fields, and only afterTextChanged does anything.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanRegister();
            }
        };
        phone_edit.addTextChangedListener(textWatcher);
        code_edit.addTextChangedListener(textWatcher);
        pass_edit.addTextChangedListener(textWatcher);

        agreement_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCanRegister();
            }
        });
    }

    /**
     * These cached fields are what getcode and clickRegisterBtn send, so they hold the inputs as
     * of the last change event. Values are trimmed, so input of only spaces counts as empty.
     */
    private void isCanRegister() {
        phone = phone_edit.getText().toString().trim();
        code = code_edit.getText().toString().trim();
        pass = pass_edit.getText().toString().trim();
        //是否可以注册
        register_btn.setEnabled(!TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(pass)
                && agreement_check.isChecked());
        // Only the phone gates the code button; for example, a filled phone with no countdown
        // running enables it even while code and password are empty.
        get_code_txt.setEnabled(!TextUtils.isEmpty(phone)
                && !iscoutdowning);
    }

    @OnClick({R.id.back_img, R.id.get_code_txt, R.id.register_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.get_code_txt:
                countdowncode();
                break;
            case R.id.register_btn:
                clickRegisterBtn();
                break;
        }
    }

    //获取验证码倒计时
    private void countdowncode() {
        // Set before subscribing so that any isCanRegister call during the countdown keeps the
        // button disabled.
        iscoutdowning = true;
        // doOnSubscribe runs once when the countdown is subscribed, disabling the button and
        // sending the code request as the count begins.
        compositeDisposable.add(AppHelper.countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                get_code_txt.setEnabled(false);
                getcode();
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Each emitted value is shown with an S suffix, so 42 is shown as 42S.
                get_code_txt.setText(integer + "S");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error only the flag is cleared; the button comes back at the next
                // isCanRegister call if a phone number is present.
                iscoutdowning = false;
                Log.e("Throwable", "countdown=" + throwable.toString());
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // On completion the flag is cleared, the button is enabled again and its text
                // becomes the get-again string.
                iscoutdowning = false;
                get_code_txt.setEnabled(true);
                get_code_txt.setText(R.string.get_code_again);
            }
        }));
    }

    //获取验证码
    protected void getcode() {
        // Sends the phone number cached by isCanRegister; the button can only be enabled while
        // that value is non-empty.
        getPresenter().getcode(phone, 1);
    }

    @Override
    public void getcodeSuccess() {

    }

    //点击注册按钮
    protected void clickRegisterBtn() {
        // The arguments go in the order phone, password, code.
        getPresenter().register(phone, pass, code);
    }

    @Override
    public void registerSuccess() {
        finish();
    }

    //实现mvp view接口
    @Override
    public RegisterPresenter getPresenter() {
        // Built on first call and reused after that.
        if (presenter == null) {
            presenter = new RegisterPresenter(this);
        }
        return presenter;
    }

    @Override
    public RegisterActivity getCurrentContext() {
        return RegisterActivity.this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void repetpasssuccess() {
        // Closes the screen, the same as registerSuccess.
        finish();
    }
}
