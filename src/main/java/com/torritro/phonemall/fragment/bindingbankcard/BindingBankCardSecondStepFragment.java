/*
 * Second bank-card step: the user picks an issuing bank from a dialog list, enters a phone number
 * and verification code, and submits them with the name and card number stored in the base
 * fragment. The bank list is fetched through the presenter in lazyLoad. getIssuingBankCardSuccess
 * stores it and builds matching dialog rows, and a pick in the dialog maps the row position back
 * to the bank. Get-code runs a 60-step countdown and requests a code when a phone is known. Submit
 * is enabled only once a bank is chosen and phone and code are non-empty, and addBankCardSuccess
 * closes the host activity.
 */
package com.torritro.phonemall.fragment.bindingbankcard;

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

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.wallet.IssuingBankBean;
import com.torritro.phonemall.mvp.presenter.BindingBankCardPresenter;
import com.torritro.phonemall.mvp.view.BindingBankCardView;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BindingBankCardSecondStepFragment extends BindingBankCardBaseFragment implements RecDialogFragment.RecDialogOnClick,
        BindingBankCardView<BindingBankCardPresenter, BindingBankCardSecondStepFragment> {
    @BindView(R.id.bank_card_txt)
    TextView bank_card_txt;
    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.code_edit)
    EditText code_edit;
    @BindView(R.id.get_code_txt)
    TextView get_code_txt;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Holds the server list of banks; its order matches recDialogBeans, which lets a dialog
     * position index into it.
     */
    private List<IssuingBankBean> issuingBankBeans;

    private List<RecDialogBean> recDialogBeans;
    /**
     * Stays null until a bank is picked; isCanNext relies on this to keep submit disabled.
     */
    private IssuingBankBean chooseIssuingBankBean;
    private String type, phone, code;
    private BindingBankCardPresenter presenter;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_binding_bank_card_second_step;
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
        phone_edit.addTextChangedListener(textWatcher);
        code_edit.addTextChangedListener(textWatcher);
        // The type is fixed here, but addBankCard is not given it.
        type = "bank";
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The bank list is loaded in lazyLoad rather than initVoid; until the success callback
        // arrives, recDialogBeans and issuingBankBeans stay null.
        getPresenter().getIssuingBankCard();
    }

    private void isCanNext() {
        phone = phone_edit.getText().toString().trim();
        code = code_edit.getText().toString().trim();
        // All three conditions must hold. For example, with phone and code filled but no bank
        // picked, the button stays disabled.
        submit_btn.setEnabled(!(chooseIssuingBankBean == null) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    @OnClick({R.id.bank_card_llt, R.id.get_code_txt, R.id.submit_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.bank_card_llt://选择发卡行
                // This passes recDialogBeans as it is at the time of the tap, which is still null
                // if the bank list has not arrived.
                new RecDialogFragment().setRecDialogInit(getString(R.string.issuing_bank), recDialogBeans, RecDialogAdapter.CENTERRECDIALOG)
                        .setRecdialogOnClick(this).show(getFragmentManager(), "RecDialogFragment");
                break;
            case R.id.get_code_txt://点击获取code
                countdowncode();
                break;
            case R.id.submit_btn://提交
                // chooseIssuingBankBean is non-null here only because submit stays disabled until
                // a bank is picked; name and bankcardnum are null unless setNameAndCardNum was
                // called.
                getPresenter().addBankCard(name,bankcardnum,chooseIssuingBankBean.id,phone,code);
                break;
        }
    }

    private void countdowncode() {
        // Added to compositeDisposable so the countdown is disposed together with the fragment's
        // other subscriptions.
        compositeDisposable.add(AppHelper.countdown(60)
                .doOnSubscribe(disposable -> {
                    // This runs at subscription time, before the first tick, so the label cannot
                    // start a second countdown while one is running.
                    get_code_txt.setEnabled(false);//获取code按钮不可点击
                    // phone reflects the last edit; if it is empty, the countdown runs but no code
                    // is requested.
                    if(!TextUtils.isEmpty(phone)) {
                        getPresenter().getcode(phone);//调用获取验证口
                    }
                })
                .subscribe(integer -> get_code_txt.setText(integer + "S"),
                        throwable -> Log.e("Throwable", "countdown=" + throwable.toString()),
                        () -> {
                            // On completion the label becomes tappable again and shows the retry
                            // text.
                            get_code_txt.setEnabled(true);//按钮可点击
                            get_code_txt.setText(R.string.get_code_again);
                        }));
    }

    @Override
    public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
        // The position indexes the bank list directly because the dialog rows were built in the
        // same order. For example, with banks [A, B], tapping the second row gives position 1 and
        // picks B.
        chooseIssuingBankBean = issuingBankBeans.get(position);
        bank_card_txt.setText(recDialogBean.txt);
        // This re-evaluates the submit button, since choosing a bank may complete the last missing
        // condition.
        isCanNext();
    }

    @Override
    public void getcodeSuccess() {

    }

    @Override
    public BindingBankCardPresenter getPresenter() {
        // The presenter is created once and reused after that.
        if (presenter == null) {
            presenter = new BindingBankCardPresenter(this);
        }
        return presenter;
    }

    @Override
    public BindingBankCardSecondStepFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void getIssuingBankCardSuccess(List<IssuingBankBean> issuingBankBeans) {
        this.issuingBankBeans = issuingBankBeans;
        // A fresh list is built on each success, so a repeated load replaces the rows rather than
        // adding to them, and they keep the same order as the bank list.
        recDialogBeans = new ArrayList<>();
        for (IssuingBankBean i : this.issuingBankBeans) {
            recDialogBeans.add(new RecDialogBean(i.id, i.name));
        }
    }

    @Override
    public void addBankCardSuccess() {
        // A successful bind closes the whole host activity.
        mActivity.finish();
    }
}
