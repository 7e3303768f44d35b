/*
 * Shows one web page whose address and title come from the launching intent's extras. The code
 * relies on getBundleExtras having filled url and title before initVoid uses them to build the
 * title bar and load the page.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

/**
 * 网页：extras "url" 为地址，"title" 为标题。
 */
public class WebViewActivity extends BaseActivity {

    protected TitleView titleView;
    private String url;
    private String title;

    @Override
    protected int mainLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        url = extras.getString("url");
        title = extras.getString("title");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        titleView = new TitleView(this, title);
        WebView webview = findViewById(R.id.webview);
        // The shared WebView settings are applied before loadUrl so that they already affect the
        // first page load.
        AppHelper.webSetting(webview);
        webview.loadUrl(url);
    }
}
