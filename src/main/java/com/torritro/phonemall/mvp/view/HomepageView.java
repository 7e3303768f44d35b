/*
 * Fragment-bound contract through which a presenter fills each home screen section: banner and
 * recommendation advertisement lists, single hot and new-product advertisements, three product
 * lists, headline AfficheidBean items and a title MessageBean, with completion and failure
 * signals.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.bean.homepage.AfficheidBean;
import com.torritro.phonemall.bean.homepage.MessageBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.mvp.IBaseView;

import java.util.List;

public interface HomepageView<T,K extends BaseFragment> extends IBaseView<T,K> {

    void setBannerImg(List<AdvertisementBean> bannerBeans);

    void setHeadNews(List<AfficheidBean> headNews);

    void setHotAdv(AdvertisementBean hotAdver);

    void setHotProducts(List<ProductBean> hotProducts);

    void setNewProAdv(AdvertisementBean newProAdver);

    void setNewProducts(List<ProductBean> newProducts);

    void setTodayProducts(List<ProductBean> todayProducts);

    void setRecommAdv(List<AdvertisementBean> recommAdvers);

    void setTitleMessage(MessageBean messageBean);

    /**
     * Completion signal carrying an int flag; loadFail is its failure counterpart.
     */
    void loadcomplete(int flag);

    void loadFail();

    K getCurrentContext();
}
