/*
 * Collects the account holder's name and Alipay account number and enables the next button only
 * while both trimmed fields are non-empty. Every edit copies the trimmed text into the inherited
 * name and alipaynum fields, so they always match what is shown. Tapping next passes those values
 * to the hosting activity, but only when it is a BindingAliPayActivity.
 */
package com.torritro.phonemall.fragment.bindingalipay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.mywallet.BindingAliPayActivity;

public class BindingAliPayFirstStepFragment extends BindingAliPayBaseFragment {
    @BindView(R.id.ali_next_step)
    Button ali_next_step;
    @BindView(R.id.aliname_edit)
    EditText aliname_edit;
    @BindView(R.id.ali_pay_num_edit)
    EditText ali_pay_num_edit;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_binding_ali_pay_first_step;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        // One watcher serves both fields, and each edit re-reads both, so the order in which the
        // user fills them does not matter.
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
        aliname_edit.addTextChangedListener(textWatcher);
        ali_pay_num_edit.addTextChangedListener(textWatcher);
    }

    private void isCanNext() {
        name = aliname_edit.getText().toString().trim();
        alipaynum = ali_pay_num_edit.getText().toString().trim();
        // Whitespace-only input trims to an empty string, so typing "   " in either field keeps
        // the button disabled.
        ali_next_step.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(alipaynum));
    }

    @OnClick(R.id.ali_next_step)
    public void nextstep() {
        // If the host is any other activity, the tap does nothing.
        if (mActivity instanceof BindingAliPayActivity) {
            ((BindingAliPayActivity) mActivity).nextstep(name, alipaynum);
        }
    }
}
