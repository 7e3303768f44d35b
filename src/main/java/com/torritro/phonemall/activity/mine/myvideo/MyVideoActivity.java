/*
 * Shows the user's own videos in one tab per category. initVoid sets up the title bar and tab
 * colours, then getcategory fetches the categories and, on success, builds a title and a
 * MyVideoCatagroyFragment for each one. It then attaches MainViewpagerAdapter, links the TabLayout
 * to the pager, and styles the tab strip with dividers and equal-width tabs. The title bar's right
 * text opens AddMyVideoActivity for a result. onActivityResult refreshes every page on RESULT_OK
 * and then reapplies the tab styling. The titles list is shared by the network callback and
 * getPageTitle, so titles and fragments must stay index-aligned.
 */
package com.torritro.phonemall.activity.mine.myvideo;

import android.content.Intent;
import android.content.res.Resources;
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
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.fragment.myvideo.MyVideoCatagroyFragment;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.video_top_table)
    TabLayout top_table;
    MainViewpagerAdapter mMyPageAdapter;
    /**
     * Replaced wholesale by the server's list on a successful response, so its initial empty list
     * is only a placeholder.
     */
    List<VideoCategoryBean> categoryBeans=new ArrayList<>();
    /**
     * Filled in the same order as fragments; getPageTitle reads it by pager position.
     */
    private ArrayList<String> titles;
    private List<BaseFragment> fragments;
    @Override
    protected int mainLayout() {
        return R.layout.activity_myvideo_activity;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titleView = new TitleView(this, R.string.my_video);
        titleView.getRightText().setText(R.string.post);
        titles=new ArrayList<>();
        fragments =new ArrayList<>();
        // The response is delivered later through the main-thread scheduler, so the tab mode and
        // colours set below are already in place when the tabs are built.
        getcategory();
        top_table.setTabMode(TabLayout.MODE_SCROLLABLE);//可滚动的tab模式
        top_table.setTabTextColors(getResources().getColor(R.color.color_333333),
                getResources().getColor(R.color.colorPrimary));//未选中字体颜色，和字体选中颜色


        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(AddMyVideoActivity.class,1);
            }
        });
    }
    /**
     * Shows progress, then loads categories on an io thread and handles them on the main thread.
     * Status 1 builds the pager; any other status shows the server's info text. Stream errors go
     * to the base error consumer, tagged "myvideoDetail".
     */
    public void getcategory() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getVideoCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<VideoCategoryBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<VideoCategoryBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        if(listDataResponseData.status==1){
                            categoryBeans=listDataResponseData.data.lists;
                            for(int i=0;i<categoryBeans.size();i++){
                                VideoCategoryBean videoCategoryBean=categoryBeans.get(i);
                                titles.add(videoCategoryBean.name);
                                fragments.add(MyVideoCatagroyFragment.newInstance(categoryBeans.get(i).id));
                            }
                            // The adapter exists only after a successful category response, so
                            // mMyPageAdapter stays null until then; onActivityResult checks for
                            // that.
                            mMyPageAdapter=new MainViewpagerAdapter(getSupportFragmentManager(),fragments);
                            //适配器
                            mViewPager.setAdapter(mMyPageAdapter);
                            //设置默认屏幕的左右页面
                            mViewPager.setOffscreenPageLimit(5);
                            //tablayout和ViewPage关联
                            top_table.setupWithViewPager(mViewPager);

                            // The TabLayout's first child is the strip that holds the tab views;
                            // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not at the
                            // ends.
                            LinearLayout linearLayout = (LinearLayout) top_table.getChildAt(0);
                            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            linearLayout.setDividerDrawable(ContextCompat.getDrawable(MyVideoActivity.this, R.drawable.daren_video_tablayout_divider_vertical));
                            linearLayout.setDividerPadding(dipToPx(9));
                      // Has to run after setupWithViewPager, because the tab views it re-lays-out
                      // are only created there.
                      setIndicator(top_table,7,7);

                        }else{
                            showToast(listDataResponseData.info);
                        }
                    }
                },setThrowableConsumer("myvideoDetail")));


    }
    /**
     * reflashFragment hands back the same instance, so a refresh through the base adapter reuses
     * the existing category fragments; titles come from the activity's titles list.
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
            return  titles.get( position );
        }
    }

    /**
     * 通过反射设置各个tab的左右间距
     */


    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private field "slidingTabIndicator" by reflection, so this depends on that field
        // name in the support library.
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

        // Converts with the system display metrics rather than this activity's; for example, 7 dip
        // at density 3.0 gives 21.0, and the cast gives 21 px (the cast truncates, it does not
        // round).
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 gives every tab an equal share of the strip width,
            // replacing the scrollable-mode sizing; the margins then set the gap on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.setBackgroundResource(R.drawable.tab_backgroud);
            child.invalidate();
        }
    }

    /**
     * dip转换px
     */
    public int dipToPx(float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 9 dip at density 1.5 is 13.5,
        // plus 0.5 is 14.0, giving 14 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("数据是多少","-1....."+resultCode);
        // -1 is Activity.RESULT_OK. The null check covers a return before the categories have
        // loaded.
        if(resultCode==-1 && mMyPageAdapter!=null){
            mMyPageAdapter.updateAllFragments();
        }
        // Runs for every returned result, whatever the resultCode, so the divider and margin
        // styling is reapplied to the tab strip each time.
        top_table.setTabMode(TabLayout.MODE_SCROLLABLE);//可滚动的tab模式
        LinearLayout linearLayout = (LinearLayout) top_table.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(MyVideoActivity.this, R.drawable.daren_video_tablayout_divider_vertical));
        linearLayout.setDividerPadding(dipToPx(9));
        setIndicator(top_table,7,7);
        Log.d("收到刷新了吗","1111");
    }
}
