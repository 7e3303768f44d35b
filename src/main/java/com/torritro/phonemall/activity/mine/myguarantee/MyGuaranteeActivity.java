/*
 * Presents the guarantee introduction in a WebView and offers a button that starts paying the
 * deposit. The introduction content comes from the cached config, and the WebView is configured
 * before any content is loaded into it.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

public class MyGuaranteeActivity extends BaseActivity {
    @BindView(R.id.guarantee_intro_web)
    WebView guarantee_intro_web;

    @Override
    protected int mainLayout() {
        return R.layout.activity_my_guarantee;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.apply_for_guarantee);
        AppHelper.webSetting(guarantee_intro_web);

        ConfigBean configBean = AppHelper.getConfigInfo();

        // If no config is cached, the WebView is set up but stays empty.
        if (configBean!=null){
            AppHelper.setWebData(guarantee_intro_web,configBean.guaranteeIntro);
        }
    }


    @OnClick(R.id.apply_for_guarantee_btn)
    public void OnClick(){
        // Moves on to PayGuaranteeActivity, where the tier and payment method are chosen.
        goThenKill(PayGuaranteeActivity.class);
    }
}
