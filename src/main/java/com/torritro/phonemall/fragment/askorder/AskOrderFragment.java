/*
 * Shows the order screen for one order type as six tabs, one per order status, each an
 * AskOrderCategoryFragment in a ViewPager under a tab strip. initVoid fills the title and fragment
 * lists through inititle before the pager adapter is built, because the adapter reads both lists
 * by position.
 */
package com.torritro.phonemall.fragment.askorder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class AskOrderFragment extends BaseFragment {
    /**
     * Each page fragment sits at the same index as its tab title in titles.
     */
    private List<BaseFragment> fragments;
    MainViewpagerAdapter mMyPageAdapter;
    private ArrayList<String> titles;
    /**
     * Order type read from the arguments and passed unchanged to every tab.
     */
    private String type;

    @BindView(R.id.my_orders_psts)
    PagerSlidingTabStrip my_orders_tpi;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.layout_title)
    RelativeLayout layout_title;

    public static AskOrderFragment newInstance(String type) {
        AskOrderFragment fragment = new AskOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_home;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        // The host screen's title bar is hidden, so only the tabs and pages are shown.
        layout_title.setVisibility(View.GONE);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        inititle();

        mMyPageAdapter = new AskOrderFragment.MainViewpagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // A limit of 5 on each side of the current page covers all six pages. For example, from
        // page 0 pages 1 to 5 are in range, so no tab is destroyed while the user switches between
        // them.
        mViewPager.setOffscreenPageLimit(5);

        my_orders_tpi.setShouldExpand(true);

        // The tab strip is bound only after the pager has its adapter, since it builds its tabs
        // from the adapter's titles.
        my_orders_tpi.setViewPager(mViewPager);
        my_orders_tpi.setTextColorResource(R.color.color_333333);
        my_orders_tpi.setSelectTextViewColor(ContextCompat.getColor(getActivity(), R.color.color_1556d4));
        my_orders_tpi.setIndicatoronlytext(true);
        my_orders_tpi.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Adds title i and fragment i together, so a new tab must be added as a pair in the same spot.
     */
    public void inititle() {
        titles.add("待付款");
        fragments.add(AskOrderCategoryFragment.newInstance("created", type));
        titles.add("待发货");
        fragments.add(AskOrderCategoryFragment.newInstance("payed", type));
        titles.add("待收货");
        fragments.add(AskOrderCategoryFragment.newInstance("shipped", type));
        titles.add("已完成");
        fragments.add(AskOrderCategoryFragment.newInstance("complete", type));
        titles.add("已取消");
        fragments.add(AskOrderCategoryFragment.newInstance("canceled", type));
        titles.add("维权中");
        fragments.add(AskOrderCategoryFragment.newInstance("rights_in", type));
    }

    /**
     * Pager adapter that returns each stored fragment unchanged from reflashFragment and takes tab
     * labels from titles.
     */
    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public MainViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int postion) {
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
