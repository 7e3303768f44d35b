/*
 * Shows one inquiry and its paged bids. A header holds the inquiry's fields. Each row shows a
 * bid's shop, price, remarks and photos, plus buttons to pick that bid (BidPayActivity) or chat
 * with the shop through RongIM. mCurrentPage holds the next page to fetch: refresh resets it to 1,
 * createNewObservable builds the request for that page, and setupContent subscribes after
 * disposing the previous subscription. Page 1 fills the header and replaces the list, later pages
 * append, and mCurrentPage advances until totalPages is reached.
 */
package com.torritro.phonemall.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.inquiry.BidBean;
import com.torritro.phonemall.bean.inquiry.InquiryDetailBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class BidDetailActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.rv_bid_sellers)
    RecyclerView rv_bid_sellers;
    @BindView(R.id.tv_participate_in_bidding)
    TextView tv_participate_in_bidding;

    /**
     * The single in-flight subscription. It is replaced on every load and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Request for one page, built fresh by createNewObservable before each setupContent call.
     */
    private Observable<InquiryDetailBean> mObservable;
    private BaseQuickAdapter<BidBean,BaseViewHolder> mAdapter;
    /**
     * Set from the page 1 reply before the list is replaced in that same callback. The row binder
     * reads its info.isSelected.
     */
    private InquiryDetailBean mInquiryDetail;
    private ImageView iv_inquiry_shop_logo;
    private TextView tv_inquiry_shop_name;
    private TextView tv_inquiry_status;
    private TextView tv_inquiry_title;
    private TextView tv_inquiry_price_range;
    private TextView tv_inquiry_des;
    private TextView tv_inquiry_bid_count;
    private String mInquiryId;
    /**
     * Next page to request (1-based). It increases only after a page loads successfully and more
     * pages remain.
     */
    private int mCurrentPage;

    @Override
    protected void initData() {
        // The same id drives the page requests and is passed on to BidPayActivity.
        mInquiryId = getIntent().getStringExtra("inquiry_id");
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_inquiry_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.view_bid);
        // The layout includes a participate button, which is hidden on this screen.
        tv_participate_in_bidding.setVisibility(View.GONE);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and replaces both the header and the list.
                refresh();
            }
        });
        rv_bid_sellers.setLayoutManager(new LinearLayoutManager(this));
        // A null data list makes the adapter start empty.
        mAdapter=new BaseQuickAdapter<BidBean, BaseViewHolder>(R.layout.bid_seller_item,null) {
            @Override
            protected void convert(BaseViewHolder helper, final BidBean item) {
                ImageView iv_bid_seller_logo = helper.getView(R.id.iv_bid_seller_logo);
                Glide.with(iv_bid_seller_logo)
                        .load(item.shop.logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv_bid_seller_logo);
                // In this adapter library, setGone's boolean means visible. The detail block is
                // always shown and tv_more always hidden. tv_choose shows only when neither this
                // bid nor the inquiry is marked "1"; once any bid wins, every row hides it. Badges
                // show only for flags equal to "1".
                helper.setText(R.id.tv_bid_seller_name, item.shop.name)
                        .setText(R.id.tv_bid_price, item.price)
                        .setText(R.id.tv_bid_des, item.remarks)
                        .setBackgroundColor(R.id.ll_bid_seller_item_top, ContextCompat.getColor(helper.itemView.getContext(), R.color.color_f0f0f0))
                        .setGone(R.id.fl_bid_seller_item_detail, true)
                        //中标，已有中标者的时候展开的条目内隐藏“选中”按钮（两者同时只能出现其一）
                        .setGone(R.id.tv_choose, !TextUtils.equals("1", item.isSelected)&&!TextUtils.equals("1", mInquiryDetail.info.isSelected))
                        //中标
                        .setGone(R.id.iv_win_in_bidding, TextUtils.equals("1", item.isSelected))
                        .setGone(R.id.tv_more,false)
                        .setGone(R.id.iv_you, TextUtils.equals(item.shop.preferred,"1"))
                        .setGone(R.id.iv_bao, TextUtils.equals(item.shop.guarantee,"1"))
                        .setGone(R.id.iv_qi, TextUtils.equals(item.shop.enterprise,"1"));
                // Listeners are set again on every bind, so a recycled row acts on its current
                // item and not on the item it showed before.
                helper.getView(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选定中标予当前商家
                        startActivity(new Intent(v.getContext(),BidPayActivity.class)
                                .putExtra("inquiry_id",mInquiryId)
                                .putExtra("bid_id",item.id));
                    }
                });
                helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a private chat with the shop's mid, titled with its nickname, or
                        // its loginName when the nickname is empty.
                        RongIM.getInstance().startPrivateChat(v.getContext(),
                                item.shop.mid,
                                TextUtils.isEmpty(item.shop.nickname)
                                        ?item.shop.loginName
                                        :item.shop.nickname
                        );
                    }
                });
                AddPhotoView gv_bid_image = helper.getView(R.id.gv_bid_image);
                gv_bid_image.setDisplayMode(true);
                // Rows are recycled, so old photos are cleared first; otherwise images from
                // earlier bids would pile up in this row.
                gv_bid_image.getPhotos().clear();
                gv_bid_image.addPhotos(item.images);
            }
        };
        // Inflated against the RecyclerView to get layout params but not attached (false);
        // addHeaderView places it instead.
        View headerView = LayoutInflater.from(this).inflate(R.layout.bid_detail_header, rv_bid_sellers, false);
        iv_inquiry_shop_logo = (ImageView) headerView.findViewById(R.id.iv_inquiry_shop_logo);
        tv_inquiry_shop_name = (TextView) headerView.findViewById(R.id.tv_inquiry_shop_name);
        tv_inquiry_status = (TextView) headerView.findViewById(R.id.tv_inquiry_status);
        tv_inquiry_title = (TextView) headerView.findViewById(R.id.tv_inquiry_title);
        tv_inquiry_price_range = (TextView) headerView.findViewById(R.id.tv_inquiry_price_range);
        tv_inquiry_des = (TextView) headerView.findViewById(R.id.tv_inquiry_des);
        tv_inquiry_bid_count = (TextView) headerView.findViewById(R.id.tv_inquiry_bid_count);
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setEnableLoadMore(true);
        // mCurrentPage already points at the next page, since the previous success advanced it, so
        // this fetches that page and appends it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                createNewObservable();
                setupContent();
            }
        },rv_bid_sellers);
        rv_bid_sellers.setAdapter(mAdapter);

        // First load once views and adapter are ready.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late reply from updating views after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void refresh() {
        mCurrentPage = 1;
        createNewObservable();
        setupContent();
    }

    private void createNewObservable() {
        mObservable = RestApi.getInstance()
                .torriTroService()
                .getProductBuyInfo(mInquiryId,mCurrentPage)
                .map(new Function<ResponseData<InquiryDetailBean>, InquiryDetailBean>() {
                    @Override
                    public InquiryDetailBean apply(ResponseData<InquiryDetailBean> inquiryDetailResponseData) throws Exception {
                        return inquiryDetailResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Only the newest request may deliver. For example, a pull-to-refresh during a load more
        // cancels the load more.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The spinner is shown only for page 1; later pages use the adapter's load-more footer.
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        mDisposable = mObservable
                .subscribe(new Consumer<InquiryDetailBean>() {
                    @Override
                    public void accept(InquiryDetailBean inquiryDetail) throws Exception {
                        //刷新当前页面信息
                        if (mCurrentPage == 1) {
                            setRefreshing(false);
                            mInquiryDetail=inquiryDetail;
                            Glide.with(BidDetailActivity.this)
                                    .load(inquiryDetail.info.avatar)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(iv_inquiry_shop_logo);
                            tv_inquiry_shop_name.setText(inquiryDetail.info.name);
                            // Example: brand A, model 1, colour black, memory 64G, number 2 gives
                            // want_to_buy+"A1," + color+"black," + memory+"64G," + quantity+"2".
                            String title = getString(R.string.want_to_buy)
                                    + inquiryDetail.info.brand + inquiryDetail.info.model + ","
                                    + getString(R.string.color) + inquiryDetail.info.colour + ","
                                    + getString(R.string.memory) + inquiryDetail.info.memory + ","
                                    + getString(R.string.quantity) + inquiryDetail.info.number;
                            tv_inquiry_title.setText(title);
                            // Example: lowest 1000 and highest 1500 show "1000-1500".
                            String priceRange=inquiryDetail.info.lowest_price+"-"+inquiryDetail.info.highest_price;
                            tv_inquiry_price_range.setText(priceRange);
                            tv_inquiry_des.setText(inquiryDetail.info.remarks);
                            tv_inquiry_bid_count.setText(getString(R.string.bid_count_value,inquiryDetail.info.bidCount));
                            tv_inquiry_status.setText(inquiryDetail.info.status);
                        }

                        //刷新竞标列表
                        boolean lastPageShown = false;
                        // totalPages 0 empties the list. lastPageShown stays false, so loading
                        // more is completed rather than ended.
                        if (inquiryDetail.totalPages == 0) {
                            // No bids at all: the list is emptied, and load more is completed
                            // rather than ended.
                            mAdapter.setNewData(new ArrayList<BidBean>());
                        } else if (mCurrentPage <= inquiryDetail.totalPages) {
                            if (mCurrentPage == 1){
                                mAdapter.setNewData(inquiryDetail.bids);
                            }else {
                                mAdapter.addData(inquiryDetail.bids);
                            }
                            if (mCurrentPage < inquiryDetail.totalPages) {
                                mCurrentPage++;
                            } else {
                                lastPageShown = true;
                            }
                        }

                        // After the last page, load more is switched off and the footer shows its
                        // end state. Only refresh brings paging back.
                        if (lastPageShown) {
                            mAdapter.setEnableLoadMore(false);
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络请求失败
                        if (mCurrentPage == 1) {
                            setRefreshing(false);
                            mObservable = null;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posting runs the change through the layout's message queue on the UI thread.
     */
    protected void setRefreshing(final boolean refreshing) {
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }
}
