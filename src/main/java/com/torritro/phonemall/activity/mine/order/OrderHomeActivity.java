/*
 * Shows the user's orders in six tabs, each an OrderFragment built with a status string, inside a
 * ViewPager driven by a PagerSlidingTabStrip. initVoid reads the starting tab from the "type"
 * extra, fills titles and fragments through inititle, and then attaches the adapter and the strip.
 * When a started activity returns RESULT_OK, the adapter's updateAllFragments is called.
 */
package com.torritro.phonemall.activity.mine.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.order.OrderFragment;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderHomeActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.my_orders_psts)
    PagerSlidingTabStrip my_orders_tpi;
    MainViewpagerAdapter mMyPageAdapter;

    /**
     * fragments and titles are filled in the same order, so index n of one belongs to index n of
     * the other, and getPageTitle depends on that pairing.
     */
    private List<BaseFragment> fragments;
    private ArrayList<String> titles;
    private String type;
    private int cur_type=0;

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_home;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {

        TitleView titleView=new TitleView(this,getResources().getString(R.string.my_order));
        Intent intent=getIntent();
        if (intent!=null){
            // The extra is a tab index. For example, 1 opens the "待付款" tab and 5 opens "已取消". A
            // missing extra gives 0, the first tab.
            cur_type=intent.getIntExtra("type",0);
        }
        titles = new ArrayList<>();
        fragments=new ArrayList<>();
        // Has to run before the adapter is built, because the adapter is given the fragments list
        // itself.
        inititle();//初始化选项
        mMyPageAdapter = new MainViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // With six pages, a limit of 5 on each side keeps every tab's fragment alive once it is
        // created, so moving between tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(5);

        my_orders_tpi.setShouldExpand(true);

        my_orders_tpi.setViewPager(mViewPager);
        my_orders_tpi.setTextColorResource(R.color.color_333333);
        my_orders_tpi.setSelectTextViewColor(ContextCompat.getColor(this, R.color.color_1556d4));
        my_orders_tpi.setIndicatoronlytext(true);
        my_orders_tpi.setTypeface(null, Typeface.NORMAL);
        mViewPager.setCurrentItem(cur_type);//设置当前页
    }
    //标题内容在此处更改
    public void inititle() {
        titles.add("全部");
        // The first tab passes an empty status string, while each later tab passes a status such
        // as "created". All six pass 0 as the second argument.
        fragments.add(OrderFragment.newInstance("",0));
        titles.add("待付款");
        fragments.add(OrderFragment.newInstance("created",0));
        titles.add("待发货");
        fragments.add(OrderFragment.newInstance("payed",0));
        titles.add("待收货");
        fragments.add(OrderFragment.newInstance("shipped",0));
        titles.add("已完成");
        fragments.add(OrderFragment.newInstance("complete",0));
        titles.add("已取消");
        fragments.add(OrderFragment.newInstance("canceled",0));
    }


    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {


        public MainViewpagerAdapter(FragmentManager fm, List<BaseFragment> mFragments) {
            super(fm, mFragments);
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int position) {
            // Hands back the fragment it was given, so each position keeps the same instance.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Takes the title at the same position as the fragment. A position past the six
            // entries would throw IndexOutOfBoundsException.
            return titles.get(position);
        }

    }


    /**
     * @param requestCode 标识请求的标志
     * @param resultCode  返回的结果标志
     * @param data        回传的intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only RESULT_OK refreshes the tabs, and a cancelled result
        // leaves them as they are.
        if (resultCode == RESULT_OK) {
            mMyPageAdapter.updateAllFragments();
        }
    }
}
