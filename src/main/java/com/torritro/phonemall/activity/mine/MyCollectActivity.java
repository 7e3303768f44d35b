/*
 * Shows the user's collections in two tabs, shops and then products, using a ViewPager driven by a
 * PagerSlidingTabStrip. initVoid builds the fragment list and the title list in the same order, so
 * pager position i shows fragment i under title i. The inner adapter keeps the titles and serves
 * them to the strip by position.
 */
package com.torritro.phonemall.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.mycollect.CollectProductFragment;
import com.torritro.phonemall.fragment.mycollect.CollectShopFragment;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.my_collect_vp)
    ViewPager my_collect_vp;
    @BindView(R.id.my_collect_psts)
    PagerSlidingTabStrip my_collect_tpi;
    /**
     * Built in initVoid and handed to the adapter; its order decides each tab's position.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;

    @Override
    protected int mainLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titlebar=new TitleView(this,R.string.my_collect);
        fragments = new ArrayList<>();
        fragments.add(new CollectShopFragment());
        fragments.add(new CollectProductFragment());
        titles=new ArrayList<>();
        titles.add(getString(R.string.collect_shop));
        titles.add(getString(R.string.collect_product));
        my_collect_vp.setAdapter(new MyCollectViewpagerAdapter(getSupportFragmentManager(),fragments,titles));
        // The limit equals the fragment count, 2, so both pages stay alive and are not rebuilt
        // when the user switches tabs.
        my_collect_vp.setOffscreenPageLimit(fragments.size());
        my_collect_tpi.setShouldExpand(true);
        my_collect_tpi.setViewPager(my_collect_vp);
        my_collect_tpi.setTextColorResource(R.color.color_333333);
        my_collect_tpi.setSelectTextViewColor(ContextCompat.getColor(this,R.color.color_1556d4));
        my_collect_tpi.setIndicatoronlytext(true);
    }
    /**
     * Adds page titles to BaseFragmentAdapter, which receives the fragment list.
     */
    class MyCollectViewpagerAdapter extends BaseFragmentAdapter<BaseFragment>{

        private List<String> titles;
        public MyCollectViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments,List<String> titles) {
            super(fm, fragments);
            this.titles=titles;
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment baseFragment, int i) {
            return baseFragment;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titles by index, so the titles list must be at least as long as the fragment
            // list; both hold two entries here.
            return titles.get(position);
        }
    }
}
