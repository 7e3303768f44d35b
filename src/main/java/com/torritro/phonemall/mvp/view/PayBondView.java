/*
 * Payment view contract: WeiXinPaySuccess receives a WXOrderBean, AliPaySuccess a String, plus
 * shop-deposit and balance success signals.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.IBaseView;

public interface PayBondView<T,K> extends IBaseView<T,K> {
    void WeiXinPaySuccess(WXOrderBean object);

    void AliPaySuccess(String info);

    void ShopDepositSuccess();

    void BalancePaySuccess();
}
