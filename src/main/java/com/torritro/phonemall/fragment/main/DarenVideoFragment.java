/*
 * Hosts the video section: a scrollable tab strip over a ViewPager with one category fragment per
 * page. lazyLoad asks the presenter for categories. getcategorysuccess then builds the tab titles,
 * the child fragments and the pager adapter, and styles the tabs with dividers and equal widths.
 * The search button copies the text field into every child fragment, then asks the adapter to
 * update all pages, so later list requests carry the keyword.
 */
package com.torritro.phonemall.fragment.main;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.fragment.darenvideo.DarenVideoCatagroyFragment;
import com.torritro.phonemall.mvp.presenter.DarenVideoPresenter;
import com.torritro.phonemall.mvp.view.DarenVideoView;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DarenVideoFragment extends BaseFragment implements DarenVideoView<DarenVideoPresenter, DarenVideoFragment> {

    @BindView(R.id.video_top_table)
    TabLayout top_table;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.daren_video_search)
    TextView daren_video_search;
    @BindView(R.id.daren_video_edit)
    EditText daren_video_edit;
    private DarenVideoPresenter darenvideoPresenter;
    /**
     * Kept alongside titles and fragments, with one entry per page.
     */
    private List<VideoCategoryBean> category = new ArrayList<>();

    @Override
    protected int mainLayout() {
        return R.layout.fragment_darenvideo;
    }

    /**
     * Runs parallel to fragments: the title at index i labels the page at index i.
     */
    private ArrayList<String> titles;
    private List<DarenVideoCatagroyFragment> fragments;

    @Override
    protected void initVoid() {
        super.initVoid();
        titles = new ArrayList<>();
        fragments = new ArrayList<DarenVideoCatagroyFragment>();
        // Scrollable mode lets many categories fit in one strip. The first color is for unselected
        // tab text and the second for the selected tab.
        top_table.setTabMode(TabLayout.MODE_SCROLLABLE);
        top_table.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.colorPrimary));


        daren_video_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every child gets the same keyword, including pages not yet shown, so all
                // categories filter alike.
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).setkeys(daren_video_edit.getText().toString());
                }
                // Null until categories have loaded, so a search tapped earlier only stores the
                // keyword in the children.
                if (mMyPageAdapter != null) {
                    mMyPageAdapter.updateAllFragments();
                }
            }
        });
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getPresenter().getCategoryData();
        // Set to true when loading starts; getcategorysuccess clears it only if at least one
        // category arrives.
        isFirstLoad = true;

    }

    /**
     * Reaches the private slidingTabIndicator field of the support TabLayout by reflection, so it depends on
     * that field's name. Each tab gets equal width (weight 1), the given side margins and the tab
     * background.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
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

        // Uses the system display metrics. At density 3.0, 7 dip is 21 px, and the cast drops any
        // fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.setBackgroundResource(R.drawable.tab_backgroud);
            child.invalidate();
        }

    }

    /**
     * Created in getcategorysuccess and null until then.
     */
    MainViewpagerAdapter mMyPageAdapter;

    /**
     * dip转换px
     */
    public int dipToPx(float dip) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the result: at density 1.5, 9 dip is 13.5, plus 0.5
        // gives 14 px.
        return (int) (dip * scale + 0.5f);
    }


    @Override
    public DarenVideoPresenter getPresenter() {
        if (darenvideoPresenter == null) {
            darenvideoPresenter = new DarenVideoPresenter(this);
        }
        return darenvideoPresenter;
    }

    @Override
    public DarenVideoFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void getcategorysuccess(List<VideoCategoryBean> categoryBeans) {
        // An empty result leaves isFirstLoad true.
        if (categoryBeans.size() > 0) {
            isFirstLoad = false;
        }
        for (int i = 0; i < categoryBeans.size(); i++) {
            VideoCategoryBean videoCategoryBean = categoryBeans.get(i);
            titles.add(videoCategoryBean.name);
            category.add(videoCategoryBean);
            // Each page fragment gets its own category id, in the same order as titles, so tab i
            // shows category i.
            fragments.add(DarenVideoCatagroyFragment.newInstance(categoryBeans.get(i).id));
        }
        mMyPageAdapter = new MainViewpagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mMyPageAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching to a nearby
        // tab does not rebuild it.
        mViewPager.setOffscreenPageLimit(5);
        // Must follow setAdapter, because the tabs are created from the adapter's page titles.
        // setIndicator below finds tab views only after this call.
        top_table.setupWithViewPager(mViewPager);
        // The tab layout's first child is the strip that holds the tab views. Dividers go between
        // tabs, inset by 9 dip at the top and bottom.
        LinearLayout linearLayout = ((LinearLayout)top_table.getChildAt(0));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.daren_video_tablayout_divider_vertical));
        linearLayout.setDividerPadding(dipToPx(9));
        setIndicator(top_table, 7, 7);
    }

    /**
     * 视频分类viewpager适配器
     */
    class MainViewpagerAdapter extends BaseFragmentAdapter<DarenVideoCatagroyFragment> {

        public MainViewpagerAdapter(FragmentManager fm, List<DarenVideoCatagroyFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        protected DarenVideoCatagroyFragment reflashFragment(DarenVideoCatagroyFragment fragment, int position) {
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer titles list, which must hold an entry for every fragment.
            return titles.get(position);
        }
    }
}
