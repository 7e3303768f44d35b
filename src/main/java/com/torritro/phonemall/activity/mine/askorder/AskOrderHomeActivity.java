/*
 * Shows two tabs of ask-order lists, each an AskOrderFragment created from a type string, in a
 * ViewPager headed by a PagerSlidingTabStrip. initVoid fills the parallel titles and fragments
 * lists through inintab before building the adapter, which reads both lists by position. Tab i
 * therefore pairs titles.get(i) with fragments.get(i). Results returned to this activity refresh
 * one page or all pages through that adapter.
 */
package com.torritro.phonemall.activity.mine.askorder;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.askorder.AskOrderFragment;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AskOrderHomeActivity extends BaseActivity {

    @BindView(R.id.my_orders_psts)
    PagerSlidingTabStrip my_orders_tpi;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.back_img_order)
    ImageView backimg;
    
    /**
     * Also used by onActivityResult, so it must already be set by initVoid before any result
     * arrives.
     */
    MainViewpagerAdapter mMyPageAdapter;

    private List<BaseFragment> fragments;

    /**
     * Index-aligned with fragments; getPageTitle reads from it by page position.
     */
    private ArrayList<String> titles ;


    @Override
    protected int mainLayout() {
        return R.layout.activity_askorder_home;
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 AskOrderHomeActivity.this.finish();
            }
        });
        // Both lists must exist before inintab adds to them and before the adapter is built around
        // fragments.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        inintab();

        mMyPageAdapter = new MainViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments in memory instead of
        // rebuilding one each time the tab changes.
        mViewPager.setOffscreenPageLimit(2);
        my_orders_tpi.setShouldExpand(true);
        my_orders_tpi.setViewPager(mViewPager);
        my_orders_tpi.setTextColor(R.color.white);
        my_orders_tpi.setTextColorResource(R.color.white);
        // The size is converted from 15 dp to pixels with the screen density, using dipToPx below.
        my_orders_tpi.setTextSize(dipToPx(15));
        my_orders_tpi.setSelectTextViewColor(ContextCompat.getColor(this, R.color.white));
        my_orders_tpi.setIndicatoronlytext(true);
        my_orders_tpi.setTypeface(null, Typeface.NORMAL);

    }

    /**
     * Order matters: index 0 is the "product" list and index 1 the "bid" list. onActivityResult
     * relies on these positions to choose the page to refresh.
     */
    public void inintab() {
        titles.add(getResources().getString(R.string.order_ask_qiugou));
        titles.add(getResources().getString(R.string.order_ask_zhongbiao));
        fragments.add(AskOrderFragment.newInstance("product"));
        fragments.add(AskOrderFragment.newInstance("bid"));
    }

    /**
     * 设置TabLayout指示器的宽度
     * （反射）
     *
     * @param tabs     TabLayout
     * @param leftDip  左边距
     * @param rightDip 右边距
     */
        public void setIndicator (TabLayout tabs,int leftDip, int rightDip){
            // Reads TabLayout's private slidingTabIndicator strip by reflection. Each tab child
            // then gets equal width through a weight of 1, plus the given side margins.
            Class<?> tabLayout = tabs.getClass();
            Field tabStrip = null;
            try {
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

            // The dp values are converted with the system display metrics. For example, 10 dp at
            // density 2.0 gives 20 px, and the int cast drops any fraction.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.setBackgroundResource(R.drawable.tab_backgroud);
                child.invalidate();
            }

        }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel. For example,
     * 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, so 23 px.
     */
    public int dipToPx(float f) {
        float scale = this.getResources().getDisplayMetrics().density;
        return (int) (f * scale + 0.5f);
    }

    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public MainViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }

        /**
         * Hands back the same fragment unchanged for its position.
         */
        @Override
        protected BaseFragment reflashFragment(BaseFragment f, int position) {
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title by the same position as the fragment, so both lists must stay the
            // same length.
            return titles.get(position);
        }
    }


   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
               Log.d("收到刷新通知了吗","222222");
               // With no data Intent, every page is refreshed whatever the result code. With data,
               // a refresh happens only for RESULT_OK.
               if (data != null) {
                   String type=data.getStringExtra("type");
                  
                   if (resultCode==RESULT_OK){
                       // "product" picks page 0. Any other value, including a missing or empty
                       // type, picks page 1; the isEmpty check keeps equals from being called on
                       // null.
                       if (!TextUtils.isEmpty(type)&& type.equals("product")){
                            mMyPageAdapter.updateFragment(0);
                       }else{
                           mMyPageAdapter.updateFragment(1); 
                       }
                    }

               } else {
                   mMyPageAdapter.updateAllFragments();
               }
           }
}
