/*
 * Refreshable list view contract that adds one callback receiving a list of AdvertisementBean
 * items.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;

import java.util.List;

public interface BiddersListView<V,T,K> extends IBaseRefreshView<V,T,K>  {
    void adv(List<AdvertisementBean> bannerBeans);
}
