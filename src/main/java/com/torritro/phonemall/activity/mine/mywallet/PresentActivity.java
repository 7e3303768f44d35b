/*
 * Screen for withdrawing wallet balance to a bound account. The extras supply the balance, the
 * account id, the account type and the account number. initVoid sets up the payment-method view to
 * show only the matching account row, and every edit of the amount re-runs isCanConfirm. That
 * check stores the trimmed amount in money and also turns the confirm button on or off, so
 * applyWithdraw always sends the text the watcher last saw. The server reply either closes the
 * screen with a success toast or shows the server's message; RechargeActivity reuses this layout
 * and flow, overriding initVoid, OnClick and isCanConfirm.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.wallet.AliPayBean;
import com.torritro.phonemall.bean.wallet.BankCardBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PresentActivity extends BaseActivity implements PayMethodView.PayMethodViewOnClickListener {

    protected TitleView titleView;

    protected PayMethodView payMethodView;
    @BindView(R.id.confirm_btn) Button confirm_btn;
    @BindView(R.id.money_edit) EditText money_edit;
    @BindView(R.id.current_balance_llt) LinearLayout current_balance_llt;
    @BindView(R.id.current_balance_line) View current_balance_line;
    @BindView(R.id.ali_pay_llt) LinearLayout ali_pay_llt;
    @BindView(R.id.bank_card_llt) LinearLayout bank_card_llt;
    @BindView(R.id.blance_txt) TextView blance_txt;

    /**
     * Balance as text from the extras, parsed with Float.parseFloat on each check; an empty or
     * missing value keeps the confirm button disabled.
     */
    private String balance;
    private String bankId;
    /**
     * Trimmed amount text, refreshed by isCanConfirm; it is protected so RechargeActivity's order
     * requests read the same value.
     */
    protected String money;
    /**
     * Account type label from the extras; it chooses whether the bank-card row or the other
     * account row is shown.
     */
    private String type;
    private String number;
    private BankCardBean bankCardBean;
    private AliPayBean aliPayBean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getString leaves a field null for any absent key; a null type skips the visibility block
        // below and leaves both account rows as PayMethodView set them.
        balance = extras.getString("balance");
        bankId = extras.getString("bank_id");
        type = extras.getString("producttype");
        number = extras.getString("number");
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_present;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        titleView = new TitleView(this, R.string.present_balance);
        payMethodView = new PayMethodView(this);
        payMethodView.setPayMethodViewOnClickListener(this);

        // Shows the raw balance string after the currency sign, so a null balance appears as the
        // text "null".
        blance_txt.setText("¥ " + balance);

        // The wallet row, the WeChat row and one more payment row are hidden; at most one of the
        // two account rows chosen below stays visible.
        payMethodView.setWalletItemVisable(View.GONE);
        payMethodView.setAlipayItemVisable(View.GONE);
        payMethodView.setWechatItemVisable(View.GONE);
        if (type != null) {
            if (type.equals("支付宝")) {
                payMethodView.setBankItemVisable(View.GONE);
                payMethodView.setAliItemVisable(View.VISIBLE);
            } else if (type.equals("银行卡")) {
                payMethodView.setBankItemVisable(View.VISIBLE);
                payMethodView.setAliItemVisable(View.GONE);
            }
        }
        // Any type other than the bank literal, including null, goes to setAliText, so the number
        // is shown on the other account row.
        if ("银行卡".equals(type)) payMethodView.setBankText(type, number);
        else payMethodView.setAliText(type, number);
        payMethodView.getHintTextView().setText(R.string.present_to);

        money_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit so the button state and money stay in step with the field.
                isCanConfirm();
            }
        });
    }

    /**
     * Tapping an account row opens the screen that binds a bank card or the other account type.
     */
    @OnClick({R.id.bank_card_llt, R.id.ali_pay_llt})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.bank_card_llt:
                go(BindingBankCardActivity.class);
                break;
            case R.id.ali_pay_llt:
                go(BindingAliPayActivity.class);
                break;
        }
    }

    @Override
    public void paymethodOnclick(int paymethodtype) {
        isCanConfirm();
    }

    /**
     * Example: money "50" with balance "100.00" enables the button; "100" against "100" disables
     * it because the comparison is strict; "" or ".5" disables it without parsing.
     */
    protected void isCanConfirm() {
        money = money_edit.getText().toString().trim();

        if (!TextUtils.isEmpty(money) && !money.startsWith(".") && !TextUtils.isEmpty(balance)) {
            float moneyfloat = Float.parseFloat(money);
            float balancefloat = Float.parseFloat(balance);

            confirm_btn.setEnabled(moneyfloat < balancefloat);
        } else {
            confirm_btn.setEnabled(false);
        }
    }

    @OnClick(R.id.confirm_btn)
    public void OnClick() {
        applyWithdraw();
    }

    /**
     * Sends bankId and the last checked amount; the progress indicator is hidden in the success
     * consumer, and errors go to the consumer built by setThrowableConsumer.
     */
    public void applyWithdraw() {
        showProgress();
        // The request runs on the io scheduler and the reply is handled on the main thread; the
        // subscription joins the screen's other subscriptions in compositeDisposable.
        compositeDisposable.add(RestApi.getInstance().torriTroService().applyWithdraw(bankId, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                               @Override
                               public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                   hideProgress();
                                   // Status 1 means success; any other status shows the server's
                                   // info text and keeps the screen open for another try.
                                   if (objectResponseData.status == 1) {
                                       showToast(R.string.present_apply_success_please_wait);
                                       finish();
                                   } else {
                                       showToast(objectResponseData.info);
                                   }
                               }
                           }
                        , setThrowableConsumer("applyWithdraw")));
    }
}
