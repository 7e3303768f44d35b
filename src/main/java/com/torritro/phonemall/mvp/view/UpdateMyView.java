/*
 * Activity-bound contract with two plain success signals: info set and wx binding done.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.mvp.IBaseView;

public interface UpdateMyView<T,K extends BaseActivity> extends IBaseView<T,K> {
    void setInfosuccess();

    void wxbindsuccess();
}
