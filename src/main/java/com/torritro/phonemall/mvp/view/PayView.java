/*
 * Same payment callbacks as PayBondView minus the shop-deposit one; QueryPayView extends it.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.IBaseView;

public interface PayView<T,K> extends IBaseView<T,K> {
    void WeiXinPaySuccess(WXOrderBean object);

    void AliPaySuccess(String info);

    void BalancePaySuccess();
}
