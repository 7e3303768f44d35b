/*
 * Shows the complaint detail screen: it inflates its layout and sets the title, and no complaint
 * data is read or bound here.
 */
package com.torritro.phonemall.activity.mystore;

import android.os.Bundle;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

/**
 * 投诉详情
 */

public class MystoreComplainDetailActivity extends BaseActivity {
    @Override
    protected int mainLayout() {
        return R.layout.activity_store_complain_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.store_home_complain_detail);
    }
}
