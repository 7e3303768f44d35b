/*
 * Refreshable view contract, shaped like BiddersListView, adding one callback that receives
 * AdvertisementBean lists.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;

import java.util.List;

public interface DarenIBaseRefreshView<V,T,K> extends IBaseRefreshView<V,T,K> {
    void adv(List<AdvertisementBean> bannerBeans);
}
