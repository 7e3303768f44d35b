/*
 * Callback contract for an activity-bound view: one signal that the apply request succeeded, one
 * delivering a GuaranteeBean.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.GuaranteeBean;
import com.torritro.phonemall.mvp.IBaseView;

public interface ApplyGetoutGuaranteeView<T,K extends BaseActivity> extends IBaseView<T,K> {
    void applyGetOutGuaranteeSuccess();

    void getGuarantee(GuaranteeBean guaranteeBean);
}
