/*
 * Shows the user's auction orders as six tabs, each a BiddingOrderFragment filtered by a status
 * string, with an empty string for the all tab. initVoid builds the parallel titles and fragments
 * lists through inititle, hands the fragments to the adapter and the pager to the tab strip, then
 * opens the tab named by the intent's "type" extra. Any RESULT_OK from a launched activity makes
 * the adapter update every fragment. The title bar's right text opens
 * StoreBiddersManagementActivity.
 */
package com.torritro.phonemall.activity.bidders;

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
import com.torritro.phonemall.fragment.bidders.BiddingOrderFragment;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍卖
 */
public class BiddingManagementActivity extends BaseActivity{


    MainViewpagerAdapter mMyPageAdapter;

    @BindView(R.id.my_bidders_psts)
    PagerSlidingTabStrip my_bidders_psts;


    @BindView(R.id.viewPager)
    ViewPager mViewPager;



    /**
     * titles and fragments are index-aligned: getPageTitle(i) labels fragments.get(i), so entries
     * must be added in pairs.
     */
    private ArrayList<String> titles;
    private List<BaseFragment> fragments;
    private String type;
    /**
     * Starting tab from the "type" extra, 0 (the all tab) by default. Values are positions in
     * inititle's order, so for example 2 opens the "payed" tab.
     */
    private int cur_type = 0;

    @Override
    protected int mainLayout() {
        return R.layout.activity_bidding_management;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        TitleView titleView = new TitleView(this, getResources().getString(R.string.my_bidders));
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightText().setText("拍卖订单管理");
        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(StoreBiddersManagementActivity.class);
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            cur_type = intent.getIntExtra("type",0);
        }
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        inititle();
        mMyPageAdapter = new MainViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // A limit of 5 with six pages keeps every other page alive from any position, so switching
        // tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(5);
        my_bidders_psts.setShouldExpand(true);

        my_bidders_psts.setViewPager(mViewPager);
        my_bidders_psts.setTextColorResource(R.color.color_333333);
        my_bidders_psts.setSelectTextViewColor(ContextCompat.getColor(this, R.color.color_1556d4));
        my_bidders_psts.setIndicatoronlytext(true);
        my_bidders_psts.setTypeface(null, Typeface.NORMAL);
        // Applied after the adapter and strip are set up, using cur_type as an index into
        // inititle's order.
        mViewPager.setCurrentItem(cur_type);
    }
    /**
     * Appends one title and one fragment per tab in the same order, so a tab's index equals its
     * list index, which cur_type and getPageTitle rely on. Every fragment gets 0 as its second
     * argument.
     */
    public void inititle(){

        titles.add("全部");
        fragments.add(BiddingOrderFragment.newInstance("",0));
        titles.add("已拍下");
        fragments.add(BiddingOrderFragment.newInstance("created",0));
        titles.add("待发货");
        fragments.add(BiddingOrderFragment.newInstance("payed",0));
        titles.add("待收货");
        fragments.add(BiddingOrderFragment.newInstance("shipped",0));
        titles.add("已完成");
        fragments.add(BiddingOrderFragment.newInstance("complete",0));
        titles.add("未完成");
        fragments.add(BiddingOrderFragment.newInstance("canceled",0));

    }


    /**
     * On any RESULT_OK, whatever the request code, the adapter updates all fragments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mMyPageAdapter.updateAllFragments();
        }
    }

    /**
     * Pages come straight from the fragments list. reflashFragment returns each fragment
     * unchanged, and titles are looked up by position.
     */
    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public MainViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);

        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int position) {
            return fragment;
        }



        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
