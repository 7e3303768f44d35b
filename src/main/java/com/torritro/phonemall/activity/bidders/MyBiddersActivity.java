/*
 * Lists the user's own auctions in three tabs, each a pull-to-refresh fragment filtered by auction
 * status, using the pager adapter from InquiriesMineActivity. Each fragment reads its status from
 * its arguments in onCreate. It passes the status and the current page to a BaseRefreshPresenter
 * backed by MyBiddersModel and binds each result row in a quick adapter. Tapping a row opens
 * BiddersDetailActivity with the auction id and status.
 */
package com.torritro.phonemall.activity.bidders;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.inquiry.InquiriesMineActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.bidders.MyBiddersBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.MyBiddersModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的竞拍：按竞拍状态分页显示自己发布的竞拍
 */
public class MyBiddersActivity extends BaseActivity {

    @BindView(R.id.tab_my_bidders)
    TabLayout tab_my_bidders;
    @BindView(R.id.vp_my_bidders)
    ViewPager vp_my_bidders;

    @Override
    protected int mainLayout() {
        return R.layout.activity_my_bidders;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.my_bidders);
        // auction_status：""全部，"1" 竞拍中，"3" 已结束
        vp_my_bidders.setAdapter(new InquiriesMineActivity.SimpleFragmentPagerAdapter(getSupportFragmentManager())
                .addFragment(MyBiddersListFragment.newInstance(""), "全部")
                .addFragment(MyBiddersListFragment.newInstance("1"), "竞拍中")
                .addFragment(MyBiddersListFragment.newInstance("3"), "已结束"));
        // Tab labels come from the adapter's page titles, so the tabs follow the order in which
        // fragments were added.
        tab_my_bidders.setupWithViewPager(vp_my_bidders);
    }

    /**
     * One fragment per tab. It is built through newInstance so that the status filter sits in the
     * fragment arguments and survives when the system recreates the fragment.
     */
    public static class MyBiddersListFragment extends RxBasePullRefreshFragment<MyBiddersBean, BaseQuickAdapter<MyBiddersBean, BaseViewHolder>>
            implements IBaseRefreshView<MyBiddersBean, BaseRefreshPresenter, MyBiddersListFragment> {

        /**
         * Indexed by product_grade: 0 shows the brand-new label and 1 to 5 show grades A to E. For
         * example, product_grade 2 shows B级.
         */
        private static final String[] GRADES = {"全新", "A级", "B级", "C级", "D级", "E级"};
        private String auction_status;
        private BaseRefreshPresenter presenter;

        public static MyBiddersListFragment newInstance(String auction_status) {
            MyBiddersListFragment fragment = new MyBiddersListFragment();
            Bundle args = new Bundle();
            args.putString("auction_status", auction_status);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Stored here so that every refreshvoid call sends this tab's status filter. An empty
            // string is the all-auctions tab.
            auction_status = getArguments().getString("auction_status");
        }

        @Override
        protected int mainLayout() {
            return R.layout.layout_base_pullrefresh;
        }

        @Override
        protected void initVoid() {
            super.initVoid();
            // Attached after super.initVoid, which this code relies on to have created adapter.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyBiddersBean item = (MyBiddersBean) adapter.getItem(position);
                    Intent intent = new Intent(view.getContext(), BiddersDetailActivity.class);
                    // The extra keys BiddersDetailID and auction_status must match the keys
                    // BiddersDetailActivity reads; renaming either one here breaks that lookup.
                    intent.putExtra("BiddersDetailID", item.id);
                    intent.putExtra("auction_status", item.auction_status);
                    startActivity(intent);
                }
            });
        }

        @Override
        protected BaseQuickAdapter<MyBiddersBean, BaseViewHolder> getAdapter() {
            // Created with null data, so the list starts empty until the refresh logic supplies
            // rows.
            return new BaseQuickAdapter<MyBiddersBean, BaseViewHolder>(R.layout.fragment_bidders_item, null) {
                @Override
                protected void convert(BaseViewHolder helper, MyBiddersBean item) {
                    // Only the first entry of goods_intro is loaded as the row thumbnail.
                    Glide.with(mContext).load(item.goods_intro.get(0)).into((ImageView) helper.getView(R.id.bidders_product_img));
                    helper.setText(R.id.product_intro_txt, item.goods_name);
                    helper.setText(R.id.now_price_txt, item.fixed_price);
                    helper.setText(R.id.start_price_txt, item.bottom_price);
                    helper.setText(R.id.add_price_txt, item.add_price);
                    helper.setText(R.id.bidders_beats_txt, item.number);
                    helper.setText(R.id.tv_product_grade, GRADES[item.product_grade]);
                    // 状态 3、4 为已结束
                    helper.setVisible(R.id.iv_bidders_finished, item.auction_status >= 3);
                }
            };
        }

        @Override
        protected void refreshvoid() {
            // Sends the tab status and the page value held by the base fragment; the two null
            // arguments leave the other filters unset.
            getPresenter().getList(auction_status, null, null, page);
        }

        @Override
        public BaseRefreshPresenter getPresenter() {
            if (presenter == null) {
                // Created on first use. MyBiddersModel supplies the auction-list request to the
                // generic refresh presenter.
                presenter = new BaseRefreshPresenter(this, new MyBiddersModel());
            }
            return presenter;
        }

        @Override
        public MyBiddersListFragment getCurrentContext() {
            return this;
        }

        @Override
        public CompositeDisposable getcomDisposable() {
            return compositeDisposable;
        }
    }
}
