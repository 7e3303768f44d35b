/*
 * Shows the valuation screen's layout under a title bar with a fixed title; it loads no data and
 * sets no listeners.
 */
package com.torritro.phonemall.activity.recover;

import android.os.Bundle;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

public class RecoverValuationActivity extends BaseActivity {
	@Override
	protected int mainLayout() {
		return R.layout.activity_recover_valuation;
	}

	@Override
	protected void initVoid(Bundle savedInstanceState) {
		super.initVoid(savedInstanceState);

		new TitleView(this, "免费估价");
	}
}
