/*
 * Fragment-bound view contract: the presenter obtains the fragment through getCurrentContext and
 * hands loaded VideoCategoryBean lists to getcategorysuccess.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.mvp.IBaseView;

import java.util.List;

public interface DarenVideoView<T,K extends BaseFragment> extends IBaseView<T,K> {
    K getCurrentContext();

    void getcategorysuccess(List<VideoCategoryBean> beans);
}
