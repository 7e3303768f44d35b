/*
 * Shows the excellent-seller introduction page. initVoid sets the title, prepares the WebView and
 * fills it with the configured intro text. The apply button moves on to the payment screen.
 */
package com.torritro.phonemall.activity.mine.excellentseller;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

public class ApplyExcellentSellerActivity extends BaseActivity {

    @BindView(R.id.excellent_intro_web)
    WebView excellent_intro_web;

    @Override
    protected int mainLayout() {
        return R.layout.activity_apply_excellent_seller;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.apply_excellent_seller);
        AppHelper.webSetting(excellent_intro_web);
        ConfigBean configBean = AppHelper.getConfigInfo();
        // Config info may be missing. In that case the WebView is still configured but stays
        // empty.
        if (configBean != null) {
            AppHelper.setWebData(excellent_intro_web, configBean.preferredIntro);
        }
    }

    @OnClick(R.id.apply_for_excellent_seller_btn)
    public void OnClick() {
        // Leaves through goThenKill for PayExcellentSellerActivity, where the fee is paid.
        goThenKill(PayExcellentSellerActivity.class);
    }
}
