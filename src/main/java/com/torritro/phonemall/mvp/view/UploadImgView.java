/*
 * Activity-bound contract: the presenter reads the activity through getCurrentContext and returns
 * the upload result as an UploadBean.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.mvp.IBaseView;

public interface UploadImgView<T,K extends BaseActivity> extends IBaseView<T,K> {
    void uploadSuccess(UploadBean id);

    K getCurrentContext();
}
