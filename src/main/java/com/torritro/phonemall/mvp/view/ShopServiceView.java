/*
 * Refreshable list contract that also receives a single ShopBean through getShop.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;

public interface ShopServiceView<V,T,K> extends IBaseRefreshView<V,T,K> {
    void getShop(ShopBean shopBean);
}
