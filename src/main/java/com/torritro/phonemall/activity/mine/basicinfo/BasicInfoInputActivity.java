/*
 * Reuses one input screen to edit the real name, the nickname or a new phone number, and to enter
 * the verification code that confirms that phone. The type read from the extras sets the title,
 * the hint, the input limits and when confirm is enabled, while a text watcher keeps the typed
 * value in inputinfo. Changing the phone takes two steps: confirming a number starts this screen
 * again in GETCODE mode with the number in the extras, and there the countdown asks the presenter
 * to send a code. Confirming any other type sends an updateMy request or a WeChat phone binding,
 * and the screen closes when the presenter reports success.
 */
package com.torritro.phonemall.activity.mine.basicinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.Config;
import com.torritro.phonemall.mvp.presenter.UpdateMyPresenter;
import com.torritro.phonemall.mvp.view.GetCodeView;
import com.torritro.phonemall.mvp.view.UpdateMyView;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 基本信息 输入框
 */
public class BasicInfoInputActivity extends BaseActivity implements UpdateMyView<UpdateMyPresenter,BasicInfoInputActivity>, GetCodeView<UpdateMyPresenter,BasicInfoInputActivity> {

    @BindView(R.id.basic_info_input_edit)
    EditText basic_info_input_edit;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.code_btn)
    Button code_btn;


    /**
     * Holds the mode taken from the extras; initVoid, the text watcher and OnClick all branch on
     * it.
     */
    private int type;
    //真实姓名
    public static final int EDITNAME = 0x01;
    //昵称
    public static final int EDITNICKNAME = 0x02;
    //手机号
    public static final int EDITPHONE = 0x03;
    //验证码
    public static final int GETCODE = 0x04;


    private UpdateMyPresenter presenter;
    /**
     * Last text seen by the watcher. It stays null until the user types, but confirm is disabled
     * until then anyway.
     */
    private String inputinfo;
    /**
     * Only set in GETCODE mode, passed on from the EDITPHONE step. It is both the number the code
     * is requested for and the phone sent along with the typed code.
     */
    private String phone;


    @Override
    protected int mainLayout() {
        return R.layout.activity_basic_info_put;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing type means name editing.
        type = extras.getInt("type", EDITNAME);
        phone = extras.getString("phone");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        switch (type) {
            case EDITNAME:
                new TitleView(this, R.string.user_name);
                basic_info_input_edit.setHint(R.string.please_input_realname);
                break;

            case EDITNICKNAME:
                new TitleView(this, R.string.user_nickname);
                basic_info_input_edit.setHint(R.string.please_input_nickname);
                break;

            case EDITPHONE:
                new TitleView(this, R.string.user_binding_phone);
                basic_info_input_edit.setHint(R.string.please_input_phone);
                basic_info_input_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Caps input at eleven digits; the watcher enables confirm only at exactly eleven.
                basic_info_input_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;

            case GETCODE:
                new TitleView(this, R.string.user_binding_phone);
                basic_info_input_edit.setHint(R.string.please_input_code);
                basic_info_input_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                basic_info_input_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

                // Only GETCODE makes the resend button visible; the other modes leave it as the
                // layout sets it.
                code_btn.setVisibility(View.VISIBLE);
                break;
        }

        basic_info_input_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputinfo = editable.toString();

                if (type == EDITPHONE) {
                    // The length must match exactly: with 10 digits typed, length()==11 is false
                    // and confirm stays off, and the 11th digit turns it on.
                    confirm_btn.setEnabled(!TextUtils.isEmpty(editable.toString())&&editable.length()==11);
                } else if (type == GETCODE) {
                    confirm_btn.setEnabled(!TextUtils.isEmpty(editable.toString())&&editable.length()==4);
                }else{
                    // Name and nickname only need non-empty text.
                    confirm_btn.setEnabled(!TextUtils.isEmpty(editable.toString())&&editable.toString().length()>0);
                }
            }
        });

        // Runs in every mode. Without a phone in the extras no code is requested, so only the
        // GETCODE step, which carries a phone, sends a request when it opens.
        countdowncode();
    }

    @OnClick({R.id.code_btn, R.id.confirm_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn: //获取验证码
                countdowncode();
                break;

            case R.id.confirm_btn: //确认
                if (type == EDITPHONE) {
                    // The 11-digit number becomes the phone extra for the next step. goThenKill is
                    // given this same class, so the code step runs as a new instance of this
                    // screen in GETCODE mode.
                    phone = inputinfo;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", GETCODE);
                    bundle.putString("phone",phone);
                    goThenKill(BasicInfoInputActivity.class, bundle);
                }else {
                    // Only a WeChat login confirming a code binds the phone through wxbindPhone
                    // with the saved WeChat profile; every other case goes to updateMy.
                    if (!Config.isWeChatLogin || type != GETCODE) {
                        // Arguments are head image, nickname, real name, phone and code. Only the
                        // one matching the type is non-null, and the code step sends the phone
                        // with the typed code.
                        getPresenter().updateMy(null, type == EDITNICKNAME ? inputinfo : null, type == EDITNAME ? inputinfo : null,type==GETCODE?phone:null,type==GETCODE?inputinfo:null);
                    } else {
                        getPresenter().wxbindPhone(Config.weChat_Type, Config.weChat_Head, Config.weChat_Wxid, Config.weChat_Openid,
                                Config.weChat_Nickname, phone, inputinfo);
                    }
                }
                break;

        }
    }

    //验证码倒计时
    private void countdowncode() {

        // Added to compositeDisposable so the timer is kept with this screen's other
        // subscriptions. doOnSubscribe disables the button and, when a phone is known, requests a
        // code with the fixed argument 3 at the moment the timer starts.
        compositeDisposable.add(AppHelper.countdown(60)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        code_btn.setEnabled(false);
                        if (!TextUtils.isEmpty(phone)) getPresenter().getcodeview(phone, 3);
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Each emitted value is shown with an "S" suffix; 42 becomes "42S".
                        code_btn.setText(integer + "S");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("Throwable", "countdown=" + throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the button becomes usable again and offers a resend.
                        code_btn.setEnabled(true);
                        code_btn.setText(R.string.get_code_again);

                    }
                })
        );
    }

    @Override
    public UpdateMyPresenter getPresenter() {
        if (presenter == null){
            presenter = new UpdateMyPresenter(this,this);
        }
        return presenter;
    }

    @Override
    public BasicInfoInputActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void setInfosuccess() {
        // Any successful updateMy, whether name, nickname or code, simply closes this screen.
        finish();
    }

    @Override
    public void getcodeSuccess() {

    }

    @Override
    public void wxbindsuccess() {
        // Cleared so later code confirmations take the updateMy path instead of binding again.
        Config.isWeChatLogin = false;
        finish();
    }

}
