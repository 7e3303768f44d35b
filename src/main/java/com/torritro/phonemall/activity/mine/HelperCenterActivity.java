/*
 * Shows four collapsible help sections, each made of a header row, an arrow image, a body layout
 * and a WebView filled from the cached config. initVoid applies the AppHelper web settings to all
 * four WebViews and, when a config is present, loads one config text into each. A header click
 * flips that section's own flag and passes it to viewAnimation, which spins the arrow and animates
 * the body in or out of the outer LinearLayout. The three bound lists share one order, so index 0
 * to 3 names the same section in each: reputation, integral, warranty, advertising.
 */
package com.torritro.phonemall.activity.mine;

import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import java.util.List;

/**
 * 帮助中心
 */

public class HelperCenterActivity extends BaseActivity {
    /**
     * Length in milliseconds of both arrow rotations; it is static, so every instance shares it.
     */
    private static long duration = 500;
    /**
     * One open flag per section; all start false, so the first click on a header passes true and
     * opens that section.
     */
    private boolean re_sp_isshow,in_ex_isshow,wa_po_isshow,ad_in_isshow;
    @BindView(R.id.help_center_llt)
    LinearLayout help_center_llt;
    /**
     * Index order must match relativeLayouts and webViews, because OnClick uses the same index
     * into all three lists.
     */
    @BindViews({R.id.reputation_specification_arrow, R.id.integral_explanation_arrow, R.id.warranty_policy_description_arrow, R.id.advertising_instructions_arrow})
    List<ImageView> arrowimgs;
    @BindViews({R.id.reputation_specification_rll, R.id.integral_explanation_rll, R.id.warranty_policy_description_rll, R.id.advertising_instructions_rll})
    List<RelativeLayout> relativeLayouts;
    @BindViews({R.id.reputation_specification_wv, R.id.integral_explanation_wv, R.id.warranty_policy_description_wv, R.id.advertising_instructions_wv})
    List<WebView> webViews;

    @Override
    protected int mainLayout() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titlebar=new TitleView(this,R.string.help_center);
        ConfigBean configBean= AppHelper.getConfigInfo();
        // Settings are applied to every WebView even when no config is cached, so the views are
        // configured before any content is loaded.
        for (WebView webView:webViews){
            AppHelper.webSetting(webView);
        }
        // With no cached config the WebViews stay empty and no config field is read.
        if (configBean!=null){
            AppHelper.setWebData(webViews.get(0),configBean.creditExplanation);
            AppHelper.setWebData(webViews.get(1),configBean.integralExplanation);
            AppHelper.setWebData(webViews.get(2),configBean.guaranteeExplanation);
            AppHelper.setWebData(webViews.get(3),configBean.advExplanation);
        }
    }

    @OnClick({R.id.reputation_specification_llt,R.id.integral_explanation_llt,R.id.warranty_policy_description_llt,R.id.advertising_instructions_llt})
    public void OnClick(View v) {
        // Each case flips only its own flag, so sections open and close independently; for
        // example, two clicks on the warranty header pass true and then false for index 2.
        switch (v.getId()) {
            case R.id.reputation_specification_llt:
                re_sp_isshow=!re_sp_isshow;
                viewAnimation(re_sp_isshow,relativeLayouts.get(0),arrowimgs.get(0));
                break;
            case R.id.integral_explanation_llt:
                in_ex_isshow=!in_ex_isshow;
                viewAnimation(in_ex_isshow,relativeLayouts.get(1),arrowimgs.get(1));
                break;
            case R.id.warranty_policy_description_llt:
                wa_po_isshow=!wa_po_isshow;
                viewAnimation(wa_po_isshow,relativeLayouts.get(2),arrowimgs.get(2));
                break;
            case R.id.advertising_instructions_llt:
                ad_in_isshow=!ad_in_isshow;
                viewAnimation(ad_in_isshow,relativeLayouts.get(3),arrowimgs.get(3));
                break;
        }
    }

    public void viewAnimation(boolean isshow, View view, ImageView arrowview){
        if (isshow){
            rotateArrowUpAnimation(arrowview);
        }else {
            rotateArrowDownAnimation(arrowview);
        }
        // The delayed transition must begin before the visibility change so that the container
        // animates the resulting layout change; calling it afterwards would make the body snap.
        TransitionManager.beginDelayedTransition(help_center_llt);
        // GONE rather than INVISIBLE, so a closed section takes no space in the list.
        view.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }
    /**
     * 绕左右中心点旋转方式
     * @param iv
     */
    public void rotateArrowUpAnimation(ImageView iv) {
        // A null arrow skips only the rotation; viewAnimation still toggles the body.
        if (iv != null) {
            // Pivots at 0.5 of the view's own width and height, so the arrow turns about its
            // centre from 0 to 180 degrees.
            RotateAnimation animation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(duration);
            // Keeps the arrow at 180 degrees after the animation ends; without this it would jump
            // back to 0.
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }
    /**
     * 绕左右中心点旋转方式
     * @param iv
     */
    public void rotateArrowDownAnimation(ImageView iv) {
        if (iv != null) {
            // Runs from 180 back to 0, starting where the up rotation left the arrow because of
            // setFillAfter.
            RotateAnimation animation2 = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation2.setDuration(duration);
            animation2.setFillAfter(true);
            iv.startAnimation(animation2);
        }
    }
}
