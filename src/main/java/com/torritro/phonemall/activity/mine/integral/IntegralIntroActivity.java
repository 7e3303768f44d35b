/*
 * Shows the points explanation page. initVoid sets the title and, when config info is available,
 * prepares the WebView and loads the configured explanation into it.
 */
package com.torritro.phonemall.activity.mine.integral;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

public class IntegralIntroActivity extends BaseActivity {

    @BindView(R.id.ingetral_webview)
    WebView ingetral_webview;

    @Override
    protected int mainLayout() {
        return R.layout.activity_ingetral_intro;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this ,R.string.integral_explanation);
        ConfigBean configBean = AppHelper.getConfigInfo();
        // With no config info, the WebView is left unconfigured and blank.
        if (configBean != null)
        {
            AppHelper.webSetting(ingetral_webview);
            AppHelper.setWebData(ingetral_webview ,configBean.integralExplanation);
        }
    }
}
