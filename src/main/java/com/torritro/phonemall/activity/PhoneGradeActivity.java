/*
 * Static help screen about phone grade levels; it only inflates its layout and sets the title bar
 * text.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

/**
 * 手机等级说明
 */
public class PhoneGradeActivity extends BaseActivity {

    @Override
    protected int mainLayout() {
        return R.layout.activity_phone_grade;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.phone_grade);
    }
}
