/*
 * Second Alipay step: collects a phone number and verification code, then submits them together
 * with the name and account number stored in the base fragment and the fixed type "alipay".
 * Tapping get-code starts a 60-step countdown on the label and, when a phone is known, asks the
 * presenter to send a code. The presenter is created lazily with this fragment as its view and
 * reaches the fragment's CompositeDisposable through getcomDisposable. The submit button is
 * enabled only while phone and code are both non-empty, and addAliPaySuccess closes the host
 * activity.
 */
package com.torritro.phonemall.fragment.bindingalipay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.wallet.IssuingAliBean;
import com.torritro.phonemall.mvp.presenter.BindingAliPayPresenter;
import com.torritro.phonemall.mvp.view.BindingAliPayView;
import com.torritro.phonemall.utils.AppHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BindingAliPaySecondStepFragment extends BindingAliPayBaseFragment implements
        BindingAliPayView<BindingAliPayPresenter, BindingAliPaySecondStepFragment> {
    @BindView(R.id.ali_phone_edit)
    EditText ali_phone_edit;
    @BindView(R.id.ali_code_edit)
    EditText ali_code_edit;
    @BindView(R.id.get_code_txt)
    TextView get_code_txt;
    @BindView(R.id.ali_submit_btn)
    Button ali_submit_btn;

    private List<IssuingAliBean> issuingAliBeans;

    private List<RecDialogBean> recDialogBeans;
    private String type, phone, code;
    private BindingAliPayPresenter presenter;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_binding_ali_pay_second_step;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanNext();
            }
        };
        ali_phone_edit.addTextChangedListener(textWatcher);
        ali_code_edit.addTextChangedListener(textWatcher);
        // This fixed value is sent unchanged as the type argument on submit.
        type = "alipay";
    }

    /**
     * phone and code are updated only here, on edits, so they hold the trimmed text as of the last
     * change to either field.
     */
    private void isCanNext() {
        phone = ali_phone_edit.getText().toString().trim();
        code = ali_code_edit.getText().toString().trim();
        ali_submit_btn.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    @OnClick({R.id.get_code_txt, R.id.ali_submit_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_txt://点击获取code
                countdowncode();
                break;
            case R.id.ali_submit_btn://提交
                // name and alipaynum stay null unless setNameAndAlipayNum was called on this
                // instance.
                getPresenter().addAliCard(name, alipaynum, phone, code, type);
                break;
        }
    }


    private void countdowncode() {
        // The subscription goes into compositeDisposable, so clearing that container stops the
        // countdown together with the fragment's other work.
        compositeDisposable.add(AppHelper.countdown(60)
                .doOnSubscribe(disposable -> {
                    // This runs when the subscription starts, so the label is disabled before the
                    // first tick and a second tap cannot start another countdown.
                    get_code_txt.setEnabled(false);//获取code按钮不可点击
                    // With an empty phone the countdown still runs, but no code is requested.
                    if (!TextUtils.isEmpty(phone)) {
                        getPresenter().getcode(phone);//调用获取验证口
                    }
                })
                .subscribe(integer -> get_code_txt.setText(integer + "S"),
                        throwable -> Log.e("Throwable", "countdown=" + throwable.toString()),
                        () -> {
                            // Completion re-enables the label and replaces the last "nS" text with
                            // the retry string.
                            get_code_txt.setEnabled(true);//按钮可点击
                            get_code_txt.setText(R.string.get_code_again);
                        }));
    }

    @Override
    public BindingAliPayPresenter getPresenter() {
        // The presenter is created on first use and reused after that, so every call goes to the
        // same instance.
        if (presenter == null) presenter = new BindingAliPayPresenter(this);
        return presenter;
    }

    @Override
    public BindingAliPaySecondStepFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void getcodeSuccess() {

    }


    @Override
    public void addAliPaySuccess() {
        // A successful bind closes the whole host activity, not just this step.
        mActivity.finish();
    }
}
