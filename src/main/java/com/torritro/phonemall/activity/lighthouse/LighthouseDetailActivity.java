/*
 * Shows one complaint record passed in by LighthouseActivity: the shop logo cropped to a circle,
 * the shop's name, address and report count, and a web page for the report chosen by the record's
 * id. getBundleExtras must store the record before initVoid reads it.
 */
package com.torritro.phonemall.activity.lighthouse;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.StoreComplain;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

public class LighthouseDetailActivity extends BaseActivity {

    @Override
    protected int mainLayout() {
        return R.layout.activity_lighthouse_detail;
    }


    @BindView(R.id.lighthouse_head_img)
    ImageView lighthouse_head_img;
    @BindView(R.id.lighthouse_title_txt)
    TextView lighthouse_title_txt;
    @BindView(R.id.lighthouse_address_txt)
    TextView lighthouse_address_txt;
    @BindView(R.id.be_report_num_txt)
    TextView be_report_num_txt;
    @BindView(R.id.lighthouse_webview)
    WebView lighthouse_webview;
    private StoreComplain storeComplain;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The key must match the one LighthouseActivity writes. initVoid reads fields of
        // storeComplain without a check, so this extra is required.
        storeComplain = (StoreComplain) extras.getSerializable("storecomplain");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titleView = new TitleView(this, R.string.report_detail);
        // Glide loads the logo asynchronously and applies CircleCrop before placing it in the
        // header image.
        Glide.with(this).load(storeComplain.shop_logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(lighthouse_head_img);
        lighthouse_title_txt.setText(storeComplain.shop_name);
        lighthouse_address_txt.setText(storeComplain.shop_address);
        be_report_num_txt.setText(storeComplain.reportCount);
        AppHelper.webSetting(lighthouse_webview);
        // The page address ends with the record's id, so each report opens its own page.
        // AppHelper.webSetting prepares the WebView on the line before the load.
        lighthouse_webview.loadUrl("http://www.mall.example/Service/Shop/shopReportInfo/report_id/" + storeComplain.id);

    }

}
