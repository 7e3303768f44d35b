/*
 * Shows a customer help menu with five rows: help center, a hotline, online chat, an advertising
 * phone line and feedback. initVoid fills the hotline and ad rows with numbers from the stored
 * config. onClick opens the help or feedback screen, the phone dialer with a number filled in, or
 * a RongIM customer service chat.
 */
package com.torritro.phonemall.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.PersonItemView;
import com.torritro.phonemall.view.TitleView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class CustomerCenterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int mainLayout() {
        return R.layout.activity_customer_center;
    }

    @BindView(R.id.v_go_help_center)
    PersonItemView v_go_help_center;
    @BindView(R.id.v_go_customer_service)
    PersonItemView v_go_customer_service;
    @BindView(R.id.v_go_online_customer_service)
    PersonItemView v_go_online_customer_service;
    @BindView(R.id.v_go_ad_business)
    PersonItemView v_go_ad_business;
    @BindView(R.id.v_go_feed_back)
    PersonItemView v_go_feed_back;

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titleView = new TitleView(this, R.string.customer_center);
        // The config can be missing. In that case the two number rows get no right text here, and
        // the dial intents use the fallback literal.
        ConfigBean configInfo = AppHelper.getConfigInfo();
        if (configInfo != null){
            v_go_customer_service.setRightText(configInfo.hotlink);
            v_go_ad_business.setRightText(configInfo.adv_tel);
        }

        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        v_go_help_center.setOnClickListener(this);
        v_go_customer_service.setOnClickListener(this);
        v_go_online_customer_service.setOnClickListener(this);
        v_go_ad_business.setOnClickListener(this);
        v_go_feed_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.v_go_help_center:
                go(HelperCenterActivity.class);
                break;
            case R.id.v_go_customer_service:
                // ACTION_DIAL only opens the dialer with the number filled in. The number dialled
                // comes from config, like the text shown on the row, with the literal as fallback.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (AppHelper.getConfigInfo() != null ? AppHelper.getConfigInfo().hotlink : "4000000000")));
                // FLAG_ACTIVITY_NEW_TASK launches the dialer in its own task instead of stacking
                // it on this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.v_go_online_customer_service:
                // The chat session uses a builder-made CSCustomServiceInfo with a fixed nickname.
                // The service id and the title string are passed unchanged to
                // startCustomerServiceChat.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("lion").build();
                RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID", "手机在线客服", csInfo);
                break;
            case R.id.v_go_ad_business:
                // Same dial intent as the hotline row, with the configured ad number.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (AppHelper.getConfigInfo() != null ? AppHelper.getConfigInfo().adv_tel : "4000000000")));
                // Uses the same new-task flag as the hotline dial intent.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.v_go_feed_back:
                // Feedback is a normal screen change, with no data passed along.
                go(FeedbackActivity.class);
                break;
        }
    }
}
