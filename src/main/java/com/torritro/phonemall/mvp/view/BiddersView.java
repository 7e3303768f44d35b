/*
 * Fragment-bound view contract: the presenter reads the hosting fragment through getCurrentContext
 * and pushes loaded BiddersCategoryBean lists back through getbidderscategorysuccess.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.bidders.BiddersCategoryBean;
import com.torritro.phonemall.mvp.IBaseView;

import java.util.List;

public interface BiddersView<T,K extends BaseFragment> extends IBaseView<T,K> {
    K getCurrentContext();

    void getbidderscategorysuccess(List<BiddersCategoryBean> beans);
}
