/*
 * Fragment that shows a layout holding a ViewPager, bound by annotation to service_viewPager.
 * initVoid adds nothing beyond the base class setup.
 */
package com.torritro.phonemall.fragment.service;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseFragment;

public class ServiceTypeFragment extends BaseFragment {

    @BindView(R.id.service_viewPager)  ViewPager service_viewPager;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_service_type;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
    }

}
