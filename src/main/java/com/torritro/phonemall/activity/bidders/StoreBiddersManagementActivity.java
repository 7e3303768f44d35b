/*
 * Shows the store's bidding orders as a tab strip over a ViewPager, with one BiddingOrderFragment
 * per order status. initVoid fills the titles and fragments lists through inititle before building
 * the adapter, because the adapter takes the fragment list when it is constructed and getPageTitle
 * reads titles by the same index. The tab strip is bound to the ViewPager afterwards, so tapping a
 * tab and swiping the pager stay in step.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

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

/*
门店-竞价管理中心
 */
public class StoreBiddersManagementActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.my_orders_psts)
    PagerSlidingTabStrip my_orders_tpi;
    /**
     * titles and fragments are parallel lists: titles.get(i) labels fragments.get(i), so entries
     * must be added and removed in pairs.
     */
    private ArrayList<String> titles;
    private List<BaseFragment> fragments;
    MainViewpagerAdapter mMyPageAdapter;









    @Override
    protected int mainLayout() {
        return R.layout.activity_store_bidders_management;
    }
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, getResources().getString(R.string.store_bidders_order));
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        inititle();
        mMyPageAdapter = new MainViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(5);
        my_orders_tpi.setShouldExpand(true);//自动铺满全屏;
        // Bound after setAdapter so the strip can read the pager's adapter and its page titles.
        my_orders_tpi.setViewPager(mViewPager);
        my_orders_tpi.setTextColorResource(R.color.color_333333);
        my_orders_tpi.setSelectTextViewColor(ContextCompat.getColor(this, R.color.color_1556d4));//tab选中的字体颜色
        my_orders_tpi.setIndicatoronlytext(true);
        my_orders_tpi.setTypeface(null,0);
    }

    /**
     * Each title is added together with a fragment for the matching status key ("" for the first
     * tab, then created, payed, shipped, complete, canceled, rights_in), so the tab order and the
     * page order match.
     */
    public void inititle() {
        titles.add("全部");
        fragments.add(BiddingOrderFragment.newInstance("",1));
        titles.add("待付款");
        fragments.add(BiddingOrderFragment.newInstance("created",1));
        titles.add("待发货");
        fragments.add(BiddingOrderFragment.newInstance("payed",1));
        titles.add("待收货");
        fragments.add(BiddingOrderFragment.newInstance("shipped",1));
        titles.add("已完成");
        fragments.add(BiddingOrderFragment.newInstance("complete",1));
        titles.add("已取消");
        fragments.add(BiddingOrderFragment.newInstance("canceled",1));
        titles.add("维权中");
        fragments.add(BiddingOrderFragment.newInstance("rights_in",1));
    }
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
            // The position indexes titles in the same order that inititle filled fragments.
            return titles.get(position);
        }
    }
}
