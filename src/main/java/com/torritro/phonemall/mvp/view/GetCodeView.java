/*
 * Signals success of a code request; BindingAliPayView, BindingBankCardView and RegisterView
 * extend it.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.mvp.IBaseView;

public interface GetCodeView<T, K> extends IBaseView<T, K> {
    void getcodeSuccess();
}
