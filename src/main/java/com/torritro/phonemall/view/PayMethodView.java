/*
 * Binds a set of payment-method rows from an activity or an inflated view and tracks which method
 * the user picked. Tapping a row checks the matching radio button in frg. The selected type is set
 * only in frg's checked-change callback, which maps the button id to an int constant and reports
 * it to the optional listener. Other methods fill account text into rows and toggle rows and
 * divider lines.
 */
package com.torritro.phonemall.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torritro.phonemall.R;

public class PayMethodView {
    @BindView(R.id.frg)
    FlowRadioGroup frg;
    @BindView(R.id.tv_ali)
    TextView tv_ali;
    @BindView(R.id.tv_ali_num)
    TextView tv_ali_num;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.pay_method_hint_txt)
    TextView pay_method_hint_txt;
    @BindView(R.id.bank_card_line)
    View bank_card_line;
    @BindView(R.id.bank_card_llt)
    LinearLayout bank_card_llt;
    @BindView(R.id.alipay_llt)
    LinearLayout alipay_llt;
    @BindView(R.id.ali_pay_llt)
    LinearLayout ali_pay_llt;
    @BindView(R.id.ali_pay_line)
    View ali_pay_line;
    @BindView(R.id.wallet_line)
    View wallet_line;
    @BindView(R.id.wallet_llt)
    LinearLayout wallet_llt;
    @BindView(R.id.wechat_line)
    View wechat_line;
    @BindView(R.id.wechat_llt)
    LinearLayout wechat_llt;

    /**
     * Codes passed to the listener and returned by getpaymethodtype.
     */
    public static final int ALIPAY = 1;
    public static final int WECHAT = 2;
    public static final int WALLET = 3;
    public static final int BANKCARD = 4;
    /**
     * Starts at 0, which matches no constant, and changes only inside frg's checked-change
     * callback.
     */
    private int paymethodtype;
    private PayMethodViewOnClickListener payMethodViewOnClickListener;

    public PayMethodView(Activity activity) {
        // Binding must come before setFrgListener, which uses the bound frg; the same order holds
        // in the View constructor.
        ButterKnife.bind(this, activity);
        setFrgListener();
    }

    public PayMethodView(View view) {
        ButterKnife.bind(this, view);
        setFrgListener();
    }

    private void setFrgListener() {
        frg.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // An id outside the three cases leaves the previous type unchanged, and the
                // listener is still called with that value.
                switch (checkedId) {
                    case R.id.wallet_rbt:
                        paymethodtype = WALLET;
                        break;
                    case R.id.alipay_rbt:
                        paymethodtype = ALIPAY;
                        break;
                    case R.id.wechat_rbt:
                        paymethodtype = WECHAT;
                        break;
                }
                if (payMethodViewOnClickListener != null)
                    payMethodViewOnClickListener.paymethodOnclick(paymethodtype);
            }
        });
    }

    public void setPayMethodViewOnClickListener(PayMethodViewOnClickListener payMethodViewOnClickListener) {
        this.payMethodViewOnClickListener = payMethodViewOnClickListener;
    }

    public interface PayMethodViewOnClickListener {
        void paymethodOnclick(int paymethodType);
    }

    /**
     * Row taps only check a radio button and do not set the type here, so the selection logic
     * stays in frg's callback.
     */
    @OnClick({R.id.alipay_llt, R.id.wechat_llt, R.id.wallet_llt})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_llt:
                frg.check(R.id.wallet_rbt);
                break;
            case R.id.alipay_llt:
                frg.check(R.id.alipay_rbt);
                break;
            case R.id.wechat_llt:
                frg.check(R.id.wechat_rbt);
                break;
        }
    }

    /**
     * A bound account needs both values. When both are set, the row is disabled, its icon hidden,
     * the type shown and the number placed after a fixed label. If either is null, the row shows a
     * prompt string, its icon returns and it is enabled again.
     */
    public void setAliText(String type, String number) {
        if (type != null && number != null) {
            ali_pay_llt.setEnabled(false);
            iv_ali.setVisibility(View.GONE);
            tv_ali.setText(type);
            tv_ali_num.setText("尾号：" + number);
        } else {
            tv_ali.setText("请先绑定支付宝");
            iv_ali.setVisibility(View.VISIBLE);
            ali_pay_llt.setEnabled(true);
        }
    }

    /**
     * Same rule as setAliText, applied to the bank-card row and its icon.
     */
    public void setBankText(String type, String number) {
        if (type != null && number != null) {
            bank_card_llt.setEnabled(false);
            iv_bank.setVisibility(View.GONE);
            tv_bank.setText(type);
            tv_bank_num.setText("尾号：" + number);
        } else {
            tv_bank.setText("请先绑定银行卡");
            iv_bank.setVisibility(View.VISIBLE);
            bank_card_llt.setEnabled(true);
        }
    }

    /**
     * Returns the bound hint view so the caller can change it directly.
     */
    public TextView getHintTextView() {
        return pay_method_hint_txt;
    }

    /**
     * visibility takes View.VISIBLE, INVISIBLE or GONE and is applied to the row and its divider
     * together.
     */
    public void setWalletItemVisable(int visibility) {
        wallet_line.setVisibility(visibility);
        wallet_llt.setVisibility(visibility);
    }

    public void setBankItemVisable(int visibility) {
        bank_card_line.setVisibility(visibility);
        bank_card_llt.setVisibility(visibility);
    }

    public void setAliItemVisable(int visibility) {
        ali_pay_line.setVisibility(visibility);
        ali_pay_llt.setVisibility(visibility);
    }

    public void setAlipayItemVisable(int visibility) {
        alipay_llt.setVisibility(visibility);
        wechat_line.setVisibility(visibility);
    }

    public void setWechatItemVisable(int visibility) {
        wechat_llt.setVisibility(visibility);
        wechat_line.setVisibility(visibility);
    }

    /**
     * Makes all five rows visible again, together with the divider lines the per-row setters
     * toggle.
     */
    public void setAllVisable() {
        setWalletItemVisable(View.VISIBLE);
        setBankItemVisable(View.VISIBLE);
        setAliItemVisable(View.VISIBLE);
        setAlipayItemVisable(View.VISIBLE);
        setWechatItemVisable(View.VISIBLE);
    }

    public int getpaymethodtype() {
        return paymethodtype;
    }
}
