/*
 * Result screen that only gives BaseActivity its layout.
 */
package com.torritro.phonemall.activity.querywarranty;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;

public class QueryResultActivity extends BaseActivity {
    @Override
    protected int mainLayout() {
        return R.layout.activity_query_result;
    }
}
