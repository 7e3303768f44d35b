/*
 * Shows a paged screen for after-sales service orders that holds a single
 * OrderCustomerServiceFragment. initVoid fills the title and fragment lists through inintab, then
 * builds the pager adapter from them and attaches the tab strip. The strip is hidden because there
 * is only one page. When a child screen returns RESULT_OK, onActivityResult asks the adapter to
 * refresh its fragments.
 */
package com.torritro.phonemall.activity.mine.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.order.OrderCustomerServiceFragment;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderCustomerServiceActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.my_orders_psts)
    PagerSlidingTabStrip my_orders_tpi;
    private List<BaseFragment> fragments;
    MainViewpagerAdapter mMyPageAdapter;
    private ArrayList<String> titles;

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_home;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        TitleView titleView = new TitleView(this, getResources().getString(R.string.my_wait_for_customer_service));
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Must run before the adapter is built, since the adapter receives the fragments list and
        // getPageTitle reads titles by the same index.
        inintab();
        mMyPageAdapter = new MainViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // Keeps up to two pages on each side alive; with one page this has no visible effect.
        mViewPager.setOffscreenPageLimit(2);
        // The strip is still configured and linked below, so showing it later only needs this
        // visibility changed.
        my_orders_tpi.setVisibility(View.GONE);
        my_orders_tpi.setShouldExpand(true);
        my_orders_tpi.setViewPager(mViewPager);
        my_orders_tpi.setTextColorResource(R.color.color_333333);
        my_orders_tpi.setSelectTextViewColor(ContextCompat.getColor(OrderCustomerServiceActivity.this, R.color.color_1556d4));
        my_orders_tpi.setIndicatoronlytext(true);
        my_orders_tpi.setTypeface(null, Typeface.NORMAL);

    }

    /**
     * Adds titles and fragments in pairs so index i in titles names fragment i.
     */
    public void inintab() {
        titles.add(getResources().getString(R.string.order_to_refund));
        fragments.add(OrderCustomerServiceFragment.newInstance(1));
    }

    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {
        public MainViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }

        /**
         * Hands back the fragment it is given unchanged instead of building a replacement.
         */
        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int position) {
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on titles matching fragments in size and order; a missing title would throw
            // here.
            return titles.get(position);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers updateAllFragments, so a canceled child screen leaves the pages
        // as they were.
        if (resultCode == RESULT_OK) {
            mMyPageAdapter.updateAllFragments();
        }
    }
}
