/*
 * Fragment-bound contract: the presenter gets the fragment through getCurrentContext and returns
 * loaded ServiceTypeBean lists through getServiceTypeSuccess.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;
import com.torritro.phonemall.mvp.IBaseView;

import java.util.List;

public interface ServiceTypeView<T,K extends BaseFragment> extends IBaseView<T,K> {
    K getCurrentContext();

    void getServiceTypeSuccess(List<ServiceTypeBean> beans);
}
