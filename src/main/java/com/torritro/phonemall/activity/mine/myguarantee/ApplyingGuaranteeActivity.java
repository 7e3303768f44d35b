/*
 * Shows a titled screen with its own layout for the guarantee withdrawal request, with no data
 * loading or other logic.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.os.Bundle;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

/**申请退出保证金*/
public class ApplyingGuaranteeActivity extends BaseActivity {


    @Override
    protected int mainLayout() {
        return R.layout.activity_applying_guarantee;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // Uses the same title string as ApplyGetoutGuaranteeActivity.
        new TitleView(this,R.string.apply_to_getout_guarantee);
    }



}
