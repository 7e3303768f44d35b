/*
 * Adds an Alipay-binding success signal on top of GetCodeView's code callback.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseFragment;

public interface BindingAliPayView<T,K extends BaseFragment> extends GetCodeView<T,K> {
    void addAliPaySuccess();
}
