/*
 * Fragment-bound contract combining GetCodeView's code callback with a bank-card-added signal,
 * access to the fragment, and delivery of IssuingBankBean lists.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.wallet.IssuingBankBean;

import java.util.List;

public interface BindingBankCardView<T,K extends BaseFragment> extends GetCodeView<T,K> {
    void addBankCardSuccess();

    K getCurrentContext();

    void getIssuingBankCardSuccess(List<IssuingBankBean> beans);
}
