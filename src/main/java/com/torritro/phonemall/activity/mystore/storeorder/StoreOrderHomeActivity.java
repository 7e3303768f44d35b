/*
 * Shows a seller's orders in seven swipeable tabs, each an OrderFragment filtered by one order
 * status, under a PagerSlidingTabStrip. initVoid fills the titles and fragments lists in step
 * through inititle, then hands the fragments to the adapter, whose getPageTitle reads titles by
 * the same position. Any RESULT_OK result that comes back to the activity refreshes every
 * fragment. setIndicator is a separate helper that restyles a TabLayout's tab views through
 * reflection.
 */
package com.torritro.phonemall.activity.mystore.storeorder;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.order.OrderFragment;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StoreOrderHomeActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.my_orders_psts)
    PagerSlidingTabStrip my_orders_tpi;

    MainViewpagerAdapter mMyPageAdapter;
    /**
     * Kept parallel with fragments: index i holds the title of the fragment at index i.
     */
    private ArrayList<String> titles;
    private List<BaseFragment> fragments;//Fragment集合

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_home;
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {

        new TitleView(this, getResources().getString(R.string.store_home_order));
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Must run before the adapter is built, because the adapter receives the fragments list
        // and getPageTitle indexes titles.
        inititle();
        mMyPageAdapter = new MainViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // With seven pages and a limit of 5, a page more than five away may be released; from page
        // 0, for example, page 6 falls outside the limit.
        mViewPager.setOffscreenPageLimit(5);
        my_orders_tpi.setShouldExpand(true);
        my_orders_tpi.setViewPager(mViewPager);
        my_orders_tpi.setTextColorResource(R.color.color_333333);
        my_orders_tpi.setSelectTextViewColor(ContextCompat.getColor(this, R.color.color_1556d4));
        my_orders_tpi.setIndicatoronlytext(true);
        my_orders_tpi.setTypeface(null, Typeface.NORMAL);

    }

    public void inititle() {
        // The first argument is the status filter, with an empty string paired with the first tab;
        // every tab passes the same second argument, 1.
        titles.add("全部");
        fragments.add(OrderFragment.newInstance("", 1));
        titles.add("待付款");
        fragments.add(OrderFragment.newInstance("created", 1));
        titles.add("待发货");
        fragments.add(OrderFragment.newInstance("payed", 1));
        titles.add("待收货");
        fragments.add(OrderFragment.newInstance("shipped", 1));
        titles.add("已完成");
        fragments.add(OrderFragment.newInstance("complete", 1));
        titles.add("已取消");
        fragments.add(OrderFragment.newInstance("canceled", 1));
        titles.add("维权中");
        fragments.add(OrderFragment.newInstance("rights_in", 1));

    }


    /**
     * Pages are the fixed fragments list; reflashFragment returns the fragment it is given
     * unchanged.
     */
    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public MainViewpagerAdapter(FragmentManager mFragmentManager, List<BaseFragment> fragments) {
            super(mFragmentManager, fragments);
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment mFragment, int position) {
            BaseFragment mBaseFragment = mFragment;

            return mBaseFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Safe to index titles by position because inititle adds one title for each fragment.
            return titles.get(position);
        }

    }

    /**
     * Gets the LinearLayout that holds the tab views from a private field, then gives each tab an
     * equal share of the width, the given side margins converted from dips, no padding and the
     * tab_backgroud background.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the private slidingTabIndicator field by reflection, so this depends on TabLayout's
            // internal field name.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts using the system display metrics, and the int cast truncates; for example, 10
        // dip at density 2.0 gives 20 px, and 3 dip at density 1.5 gives 4.5, which truncates to 4
        // px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes the strip split its width equally among all tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.setBackgroundResource(R.drawable.tab_backgroud);
            child.invalidate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the framework route results of requests started by a fragment before
        // this activity reacts.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning RESULT_OK reloads all seven
        // tabs, whatever the request code.
        if (resultCode == RESULT_OK) {
            Log.d("收到刷新了吗", "activity");
            mMyPageAdapter.updateAllFragments();
        }
    }


}
