/*
 * Lists the user's own purchase requests in three status tabs. It also holds two shared pieces: a
 * pager adapter that keeps fragments and titles in parallel lists, which MyBiddersActivity also
 * uses, and a pull-to-refresh list fragment. Each list fragment keeps its status filter from its
 * arguments and asks a BaseRefreshPresenter backed by MyInquiryModel for the current page. It
 * formats each InquiryBean row from string resources. Tapping a row opens InquiryDetailActivity
 * with the request id.
 */
package com.torritro.phonemall.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.MyInquiryModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的询价：按状态分页显示自己发布的求购
 */
public class InquiriesMineActivity extends BaseActivity {

    @BindView(R.id.tab_inquiry)
    TabLayout tab_inquiry;
    @BindView(R.id.vp_inquiry)
    ViewPager vp_inquiry;

    @Override
    protected int mainLayout() {
        return R.layout.activity_inquiries_mine;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.my_inquiry);
        // 状态 "" 全部，"1" 询价中，"2" 已结束
        vp_inquiry.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager())
                .addFragment(InquiryListFragment.newInstance(""), "全部")
                .addFragment(InquiryListFragment.newInstance("1"), "询价中")
                .addFragment(InquiryListFragment.newInstance("2"), "已结束"));
        // Tabs take their labels from getPageTitle, in the order the fragments were added.
        tab_inquiry.setupWithViewPager(vp_inquiry);
    }

    /**
     * addFragment returns this so calls can be chained. Fragments and titles stay at matching
     * indexes because each call appends to both lists together.
     */
    public static class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Every addFragment call should come before setAdapter, because adding later does not
         * notify the pager.
         */
        public SimpleFragmentPagerAdapter addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
            return this;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. FragmentPagerAdapter calls this only when no fragment
            // for that position is already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by TabLayout.setupWithViewPager for the tab text; it relies on titles having
            // one entry for each fragment.
            return titles.get(position);
        }
    }

    /**
     * Pull-to-refresh list of the user's inquiries for one status. An empty status shows all of
     * them, "1" those still open and "2" those that have ended.
     */
    public static class InquiryListFragment extends RxBasePullRefreshFragment<InquiryBean, BaseQuickAdapter<InquiryBean, BaseViewHolder>>
            implements IBaseRefreshView<InquiryBean, BaseRefreshPresenter, InquiryListFragment> {

        private String status;
        private BaseRefreshPresenter presenter;

        public static InquiryListFragment newInstance(String status) {
            InquiryListFragment fragment = new InquiryListFragment();
            Bundle args = new Bundle();
            args.putString("status", status);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Arguments are set only by newInstance, so this fragment must be created through it.
            status = getArguments().getString("status");
        }

        @Override
        protected int mainLayout() {
            return R.layout.layout_base_pullrefresh;
        }

        @Override
        protected void initVoid() {
            super.initVoid();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Takes the tapped item from the adapter data by position. The extra key
                    // inquiry_id must match the key InquiryDetailActivity reads.
                    startActivity(new Intent(view.getContext(), InquiryDetailActivity.class).putExtra("inquiry_id", ((InquiryBean) adapter.getData().get(position)).id));
                }
            });
        }

        @Override
        protected BaseQuickAdapter<InquiryBean, BaseViewHolder> getAdapter() {
            return new BaseQuickAdapter<InquiryBean, BaseViewHolder>(R.layout.inquiry_item, null) {
                @Override
                protected void convert(BaseViewHolder helper, InquiryBean item) {
                    ImageView iv_inquiry_shop_logo = helper.getView(R.id.iv_inquiry_shop_logo);
                    // The shop avatar is cropped to a circle.
                    Glide.with(iv_inquiry_shop_logo).load(item.avatar).apply(RequestOptions.circleCropTransform()).into(iv_inquiry_shop_logo);
                    helper.setText(R.id.tv_inquiry_shop_name, item.name);
                    // The price range resource takes the lowest price and then the highest price
                    // as its two format arguments.
                    helper.setText(R.id.tv_inquiry_price_range, getString(R.string.price_range_value, item.lowest_price, item.highest_price));
                    // Built as the want-to-buy label followed by brand and model joined without a
                    // space, then colour, memory and quantity, each after its own label and
                    // separated by ASCII commas. For example, brand X, model Y, colour black,
                    // memory 64G and number 2 give label+"XY," then color label+"black," then
                    // memory label+"64G," then quantity label+"2".
                    helper.setText(R.id.tv_inquiry_title, getString(R.string.want_to_buy) + item.brand + item.model + "," + getString(R.string.color) + item.colour + "," + getString(R.string.memory) + item.memory + "," + getString(R.string.quantity) + item.number);
                    helper.setText(R.id.tv_inquiry_des, item.remarks);
                    // bidCount fills the single placeholder of the bid-count resource.
                    helper.setText(R.id.tv_inquiry_bid_count, getString(R.string.bid_count_value, item.bidCount));
                    helper.setText(R.id.tv_inquiry_dead_line, item.time);
                }
            };
        }

        @Override
        protected void refreshvoid() {
            // Sends the tab status and the base fragment's page value; the two null arguments
            // leave the other filters unset.
            getPresenter().getList(status, null, null, page);
        }

        @Override
        public BaseRefreshPresenter getPresenter() {
            if (presenter == null) {
                // Created on first use. MyInquiryModel supplies the inquiry-list request to the
                // generic refresh presenter.
                presenter = new BaseRefreshPresenter(this, new MyInquiryModel());
            }
            return presenter;
        }

        @Override
        public InquiryListFragment getCurrentContext() {
            return this;
        }

        @Override
        public CompositeDisposable getcomDisposable() {
            return compositeDisposable;
        }
    }
}
