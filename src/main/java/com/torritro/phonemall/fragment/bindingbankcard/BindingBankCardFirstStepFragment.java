/*
 * Collects the cardholder's name and bank card number and enables the next button only while both
 * trimmed fields are non-empty. Every edit copies the trimmed text into the inherited name and
 * bankcardnum fields, so they track what is shown. Tapping next passes those values to the hosting
 * activity, but only when it is a BindingBankCardActivity.
 */
package com.torritro.phonemall.fragment.bindingbankcard;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.mywallet.BindingBankCardActivity;

public class BindingBankCardFirstStepFragment extends BindingBankCardBaseFragment {

    @BindView(R.id.next_step)
    Button next_step;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.bank_card_num_edit)
    EditText bank_card_num_edit;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_binding_bank_card_first_step;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        // One watcher serves both fields, and each edit re-reads both, so the order in which they
        // are filled does not matter.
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
        name_edit.addTextChangedListener(textWatcher);
        bank_card_num_edit.addTextChangedListener(textWatcher);
    }

    private void isCanNext() {
        name = name_edit.getText().toString().trim();
        bankcardnum = bank_card_num_edit.getText().toString().trim();
        // Whitespace-only input trims to empty, so a name of "  " with any card number keeps the
        // button disabled.
        next_step.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bankcardnum));
    }

    @OnClick(R.id.next_step)
    public void nextstep() {
        // Under any other host activity the tap has no effect.
        if (mActivity instanceof BindingBankCardActivity) {
            ((BindingBankCardActivity) mActivity).nextstep(name, bankcardnum);
        }
    }
}
