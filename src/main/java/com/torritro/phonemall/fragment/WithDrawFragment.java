/*
 * Offers withdrawal by Alipay or by bank card in a bottom sheet. newInstance stores the balance
 * plus an id and a number for each method as arguments, and onCreate copies them into fields. A
 * tap on either option opens PresentActivity with the balance, a method label and the chosen
 * method's id and number. Any tap, including close, dismisses the sheet afterwards.
 */
package com.torritro.phonemall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.mywallet.PresentActivity;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;

/**
 * description: 提现
 */

public class WithDrawFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_present_ali_pay)
    TextView tv_present_ali_pay;
    @BindView(R.id.tv_present_bank_card)
    TextView tv_present_bank_card;

    @BindView(R.id.tv_close)
    TextView tv_close;
/**
 * Copied from the arguments in onCreate; each stays null if it was not supplied.
 */
String balance;
String alipayid;
String bankcardid;
String alinum;
String banknum;

    /**
     * Any value may be null; the Bundle stores it, and onCreate reads it back as null.
     */
    public static WithDrawFragment newInstance(String balance, String alipayid, String bankcardid,String alinum,String banknum) {

        WithDrawFragment fragment = new WithDrawFragment();
        Bundle args = new Bundle();
        args.putString("balance", balance);
        args.putString("alipayid", alipayid);
        args.putString("bankcardid", bankcardid);
        args.putString("alinum", alinum);
        args.putString("banknum", banknum);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            balance = getArguments().getString("balance");
            alipayid = getArguments().getString("alipayid");
            bankcardid = getArguments().getString("bankcardid");
            alinum = getArguments().getString("alinum");
            banknum = getArguments().getString("banknum");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.fragment_with_draw;
    }

    @Override
    protected void initVoid() {
        tv_present_ali_pay.setOnClickListener(this);
        tv_present_bank_card.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both options send the same four keys, so only the producttype label distinguishes the
        // method, and the Alipay id is also sent under bank_id.
        switch (view.getId()) {
            case R.id.tv_present_ali_pay:
                //支付宝提现
                Bundle bundle = new Bundle();
                bundle.putString("balance",balance);
                bundle.putString("producttype","支付宝");
                bundle.putString("bank_id",alipayid);
                bundle.putString("number",alinum);
                // The intent is built with the application context but started through the
                // fragment's own startActivity, so no new-task flag is set.
                Intent intent =new Intent(mActivity.getApplicationContext(), PresentActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_present_bank_card:
                //银行卡提现
                Bundle bundle1 = new Bundle();
                bundle1.putString("balance",balance);
                bundle1.putString("producttype","银行卡");
                bundle1.putString("bank_id",bankcardid);
                bundle1.putString("number",banknum);
                Intent intent1 =new Intent(mActivity.getApplicationContext(), PresentActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            default:
                break;
        }
        // Dismissal follows the activity start, so the sheet closes whether or not an option was
        // chosen.
        dismiss();
    }

}
