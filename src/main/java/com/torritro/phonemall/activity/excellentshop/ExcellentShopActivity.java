/*
 * Shows a single ExcellentShopFragment inside a NoScrollViewPager. initVoid builds a one-item
 * fragment list, hands it to the nested adapter, keeps every page alive offscreen and calls
 * setNoScroll(true) on the pager.
 */
package com.torritro.phonemall.activity.excellentshop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.excellentshop.ExcellentShopFragment;
import com.torritro.phonemall.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExcellentShopActivity extends BaseActivity {

    @BindView(R.id.excellent_shop_viewpager)
    NoScrollViewPager excellent_shop_viewpager;

    @Override
    protected int mainLayout() {
        return R.layout.activity_excellent_shop;
    }

    /**
     * Null until initVoid fills it; after that it holds exactly one fragment.
     */
    public List<BaseFragment> fragments;

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.add(new ExcellentShopFragment());
        // excellent_shop_viewpager must already be bound when this runs, or this line throws
        // NullPointerException.
        excellent_shop_viewpager.setAdapter(new ExcellentShopViewpagerAdapter(getSupportFragmentManager(),fragments));
        // The limit equals the list size (1 here), so the pager never tears down an offscreen
        // page.
        excellent_shop_viewpager.setOffscreenPageLimit(fragments.size());
        excellent_shop_viewpager.setNoScroll(true);
    }

    class ExcellentShopViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public ExcellentShopViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm,fragments);
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment data, int position) {
            return data;
        }
    }
}
