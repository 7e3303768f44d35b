/*
 * Shows a menu of account verification steps: basic info, real-name check, guarantee deposit and
 * preferred-merchant status. Each onResume reloads the stored user info and puts a right icon on
 * the rows whose flags match. onClick uses that same snapshot to pick the screen each row opens.
 * The guarantee and preferred rows do nothing while no user info is stored.
 */
package com.torritro.phonemall.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoActivity;
import com.torritro.phonemall.activity.mine.excellentseller.ApplyExcellentSellerActivity;
import com.torritro.phonemall.activity.mine.myauthentication.MyAuthenticationHomeActivity;
import com.torritro.phonemall.activity.mine.myguarantee.ApplyGetoutGuaranteeActivity;
import com.torritro.phonemall.activity.mine.myguarantee.ApplyingGuaranteeActivity;
import com.torritro.phonemall.activity.mine.myguarantee.MyGuaranteeActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.PersonItemView;
import com.torritro.phonemall.view.TitleView;

public class AuthManagementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int mainLayout() {
        return R.layout.activity_auth_management;
    }

    /**
     * The four rows all use this activity as their click listener, and onClick tells them apart by
     * view id.
     */
    @BindView(R.id.v_go_user_basic_info)
    PersonItemView v_go_user_basic_info;
    @BindView(R.id.v_go_real_name_auth)
    PersonItemView v_go_real_name_auth;
    @BindView(R.id.v_go_pay_guarantee)
    PersonItemView v_go_pay_guarantee;
    @BindView(R.id.v_go_optimizing_merchants)
    PersonItemView v_go_optimizing_merchants;

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        TitleView titleView = new TitleView(this, R.string.auth_management);
        v_go_user_basic_info.setOnClickListener(this);
        v_go_real_name_auth.setOnClickListener(this);
        v_go_pay_guarantee.setOnClickListener(this);
        v_go_optimizing_merchants.setOnClickListener(this);

    }

    /**
     * This is reloaded in onResume, so onClick decides from the latest stored state, for example
     * after the user comes back from a verification screen.
     */
    private UserInfoBean userInfoBean;
    @Override
    protected void onResume() {
        super.onResume();
        userInfoBean = AppHelper.getUserInfo();
        if (userInfoBean != null){
            // Flags are compared as strings with TextUtils.equals, which accepts null, so a
            // missing identityStatus just fails the match. A value of "2" swaps in the real-name
            // row's icon.
            if (TextUtils.equals("2",userInfoBean.identityStatus))
                v_go_real_name_auth.setRightIcon(R.mipmap.ic_my_renzheng_right);
            // The guarantee and preferred flags are read from shopInfo. A value of "1" sets the
            // icon for that row.
            if (TextUtils.equals("1",userInfoBean.shopInfo.guarantee))
                v_go_pay_guarantee.setRightIcon(R.mipmap.ic_my_danbao_right);
            if (TextUtils.equals("1",userInfoBean.shopInfo.preferred))
                v_go_optimizing_merchants.setRightIcon(R.mipmap.ic_my_youxuan_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.v_go_user_basic_info:
                go(BasicInfoActivity.class);
                break;
            case R.id.v_go_real_name_auth:
                go(MyAuthenticationHomeActivity.class);
                break;
            case R.id.v_go_pay_guarantee:
                // With no user info stored, the tap is ignored.
                if (userInfoBean == null)
                    break;
                // A guarantee of "0" opens MyGuaranteeActivity. Any other value then checks
                // guanranteeRefundStatus: "1" opens ApplyingGuaranteeActivity, and anything else
                // opens ApplyGetoutGuaranteeActivity. For example, guarantee "1" with refund
                // status "0" leads to ApplyGetoutGuaranteeActivity.
                if (TextUtils.equals(userInfoBean.shopInfo.guarantee,"0"))
                    go(MyGuaranteeActivity.class);
                else {
                    if (TextUtils.equals(userInfoBean.guanranteeRefundStatus,"1"))
                        go(ApplyingGuaranteeActivity.class);
                    else
                        go(ApplyGetoutGuaranteeActivity.class);
                }
                break;
            case R.id.v_go_optimizing_merchants:
                if (userInfoBean == null)
                    break;
                // Only a preferred value of "0" opens the application screen. Any other value
                // makes the tap do nothing.
                if (TextUtils.equals(userInfoBean.shopInfo.preferred,"0"))
                    go(ApplyExcellentSellerActivity.class);
                break;
        }
    }
}
