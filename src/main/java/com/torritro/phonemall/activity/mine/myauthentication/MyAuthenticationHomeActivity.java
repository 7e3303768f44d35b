/*
 * Shows the user's verification status for the business licence and the ID card, read from the
 * user info that AppHelper caches, and opens the matching submission screen for a result. initVoid
 * sets each status label and colour once from the cached bean. onClick starts the licence screen
 * with request code 2 and the ID-card screen with request code 1. onActivityResult reloads the
 * cache, marks the ID card as in review when request 1 returns RESULT_OK, and saves the bean back
 * so later reads see the change.
 */
package com.torritro.phonemall.activity.mine.myauthentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

/**
 * Description: 我的认证首页<br>
 */

public class MyAuthenticationHomeActivity extends BaseActivity {

    @BindView(R.id.authentication_zhizhao_tag)
    TextView authentication_zhizhao_tag;
    @BindView(R.id.authentication_iccard_tag)
    TextView authentication_iccard_tag;
    @BindView(R.id.authentication_huabei_tag)
    TextView authentication_huabei_tag;
    /**
     * Loaded in initVoid and replaced in onActivityResult; onClick reads its shopInfo to decide
     * whether the licence screen opens.
     */
    UserInfoBean userInfoBean;

    @Override
    protected int mainLayout() {
        return R.layout.activity_authentication_home;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, getResources().getString(R.string.real_name_authentication));
        userInfoBean = AppHelper.getUserInfo();
        if(userInfoBean != null) {
            // Only the exact string "0" shows the grey not-verified label; any other value,
            // including null, takes the verified branch.
            if("0".equals(userInfoBean.shopInfo.is_license)) {
                authentication_zhizhao_tag.setText("未认证");
                authentication_zhizhao_tag.setTextColor(getResources().getColor(R.color.color_888888));
            } else {
                authentication_zhizhao_tag.setText("已认证");
                authentication_zhizhao_tag.setTextColor(getResources().getColor(R.color.color_10AEFF));
            }
            // identityStatus "3" maps to refused in red, "1" to in review and "2" to verified,
            // both in blue. TextUtils.equals accepts null, so a null or unknown code shows not
            // verified in grey.
            if(TextUtils.equals(userInfoBean.identityStatus,"3")) {
                authentication_iccard_tag.setText("已拒绝");
                authentication_iccard_tag.setTextColor(getResources().getColor(R.color.color_FF3B3B));
            } else if(TextUtils.equals(userInfoBean.identityStatus,"1")) {
                authentication_iccard_tag.setText("认证中");
                authentication_iccard_tag.setTextColor(getResources().getColor(R.color.color_10AEFF));
            } else if(TextUtils.equals(userInfoBean.identityStatus,"2")) {
                authentication_iccard_tag.setText("已认证");
                authentication_iccard_tag.setTextColor(getResources().getColor(R.color.color_10AEFF));
            } else {
                authentication_iccard_tag.setText("未认证");
                authentication_iccard_tag.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }
    }

    @OnClick({R.id.authentication_zhizhao, R.id.authentication_iccard, R.id.authentication_huabei})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication_zhizhao:
                // An already licensed shop ("1") does nothing on tap; any other value opens the
                // licence screen with request code 2.
                if("1".equals(userInfoBean.shopInfo.is_license)) {
                } else {
                    goForResult(MyAuthenticationZhizhaoActivity.class, 2);
                }
                break;
            case R.id.authentication_iccard:
                // Request code 1 is the only code that onActivityResult turns into the in-review
                // state.
                goForResult(MyAuthenticationIcCardActivity.class, 1);
                break;
            // The third bound id, authentication_huabei, lands here and does nothing.
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the bean is reloaded before it is edited, so the save below writes over the
        // latest cached copy rather than the one taken in initVoid.
        if (resultCode == RESULT_OK) {
            //成功的信息
            userInfoBean = AppHelper.getUserInfo();
            switch (requestCode) {
                case 1:
                    // Set locally to "1" so the saved bean matches the label; initVoid maps "1" to
                    // the same text and colour the next time this screen opens.
                    userInfoBean.identityStatus = "1";
                    authentication_iccard_tag.setText("认证中");
                    authentication_iccard_tag.setTextColor(getResources().getColor(R.color.color_10AEFF));
                    break;
                default:
                    break;
            }
            AppHelper.saveUserInfo(userInfoBean);
        }
    }
}
