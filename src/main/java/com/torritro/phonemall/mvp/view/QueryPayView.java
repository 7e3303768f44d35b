/*
 * Adds to PayView callbacks delivering QueryPrice lists and a monthly-fee string.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.bean.QueryPrice;

import java.util.List;

public interface QueryPayView<T,K> extends PayView<T,K> {
    void getPayPrice(List<QueryPrice> queryPrices);

    void getMonthlyFee(String data);
}
