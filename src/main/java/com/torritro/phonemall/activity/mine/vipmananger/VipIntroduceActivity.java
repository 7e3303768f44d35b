/*
 * Shows four card descriptions (year, quarter, month, day) as HTML in WebViews, taking the content
 * from the cached ConfigBean. The "type" extra picks the regular set or the repair set, and the
 * repair set also hides the three day-card views. If no config is cached, the WebViews are set up
 * but nothing is loaded.
 */
package com.torritro.phonemall.activity.mine.vipmananger;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindViews;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import java.util.List;

public class VipIntroduceActivity extends BaseActivity {

    /**
     * List order matters: indexes 0 to 3 are year, quarter, month and day, matching the
     * get(0)…get(3) calls in initVoid.
     */
    @BindViews({R.id.year_card_intro_wv, R.id.quarter_card_intro_wv, R.id.month_card_intro_wv, R.id.day_card_intro_wv})
    List<WebView> webViews;

    @BindViews({R.id.day_card_intro_tv, R.id.day_card_intro_v, R.id.day_card_intro_rll})
    List<View> views;

    /**
     * 0 selects the regular card texts and any other value selects the repair texts. A missing
     * extra reads as 0.
     */
    private int type = 0;

    @Override
    protected int mainLayout() {
        return R.layout.activity_vip_introduce;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        type = bundle.getInt("type");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.vip_introduce);
        ConfigBean configBean = AppHelper.getConfigInfo();
        // Settings are applied to all four views before any content loads, even when configBean is
        // null.
        for (WebView webView : webViews) {
            AppHelper.webSetting(webView);
        }
        if (configBean != null) {
            if (type == 0) {
                AppHelper.setWebData(webViews.get(0), configBean.yearCard);
                AppHelper.setWebData(webViews.get(1), configBean.quarterCard);
                AppHelper.setWebData(webViews.get(2), configBean.monthCard);
                AppHelper.setWebData(webViews.get(3), configBean.dayCard);
            } else {
                AppHelper.setWebData(webViews.get(0), configBean.repairYearCard);
                AppHelper.setWebData(webViews.get(1), configBean.repairQuarterCard);
                AppHelper.setWebData(webViews.get(2), configBean.repairMonthCard);
                AppHelper.setWebData(webViews.get(3), configBean.repairDayCard);
                // In repair mode the three views in views are hidden, while the fourth WebView
                // still receives repairDayCard.
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

}
