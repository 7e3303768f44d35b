/*
 * Activity-bound contract reporting two upload steps: the image result arrives as an UploadBean,
 * the video step only as a signal.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.mvp.IBaseView;

public interface UploadMyvideoView<T,K extends BaseActivity> extends IBaseView<T,K> {
    void uploadImgSuccess(UploadBean bean);

    void uploadVideoSuccess();

    K getCurrentContext();
}
