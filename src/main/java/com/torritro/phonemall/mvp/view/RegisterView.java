/*
 * Activity-bound contract adding registerSuccess and repetpasssuccess signals and activity access
 * on top of GetCodeView.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.base.BaseActivity;

public interface RegisterView<T,K extends BaseActivity> extends GetCodeView<T,K> {
    void registerSuccess();

    K getCurrentContext();

    void repetpasssuccess();
}
