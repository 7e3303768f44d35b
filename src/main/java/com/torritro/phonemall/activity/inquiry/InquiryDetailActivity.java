/*
 * Shows one purchase inquiry and a paged list of seller bids on it, fetched from the REST service
 * with the "inquiry_id" string taken from the launching intent. Pull-to-refresh and a
 * "refresh_inquiry_detail" string on the default RxBus both restart at page 1, and the adapter's
 * load-more callback fetches the next page. Each fetch is two calls in order: createNewObservable
 * builds a request for the current mCurrentPage, then setupContent subscribes to it. A page-1
 * result also fills the header views and stores mInquiryDetail, which the bid button reads to
 * choose its action.
 */
package com.torritro.phonemall.activity.inquiry;

import android.content.Intent;
import android.graphics.Rect;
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

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.inquiry.BidBean;
import com.torritro.phonemall.bean.inquiry.InquiryDetailBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InquiryDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.rv_bid_sellers)
    RecyclerView rv_bid_sellers;
    @BindView(R.id.tv_participate_in_bidding)
    TextView tv_participate_in_bidding;
    private BaseQuickAdapter<BidBean, BaseViewHolder> mAdapter;
    /**
     * Page the next request asks for. refresh sets it to 1, and each successful page that is not
     * the last advances it. While it is 1, a result fills the header and replaces the list instead
     * of appending.
     */
    private int mCurrentPage;

    /**
     * Set only from a page-1 response, so it stays null until the first page arrives and onClick
     * does nothing before then.
     */
    private InquiryDetailBean mInquiryDetail;

    private ImageView iv_inquiry_shop_logo;
    private TextView tv_inquiry_shop_name;
    private TextView tv_inquiry_status;
    private TextView tv_inquiry_title;
    private TextView tv_inquiry_price_range;
    private TextView tv_inquiry_des;
    private TextView tv_inquiry_bid_count;

    /**
     * Subscription of the request in flight; it is disposed before each new request and in
     * onDestroy.
     */
    private Disposable mDisposable;
    /**
     * The page number is read when this is built, so it must be rebuilt after mCurrentPage changes
     * or the old page would be fetched again.
     */
    private Observable<InquiryDetailBean> mObservable;

    @Override
    protected int mainLayout() {
        return R.layout.activity_inquiry_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.inquiry_detail);

        tv_participate_in_bidding.setOnClickListener(this);

        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Adds a 1dp bottom offset under every child of the list, the header included.
        rv_bid_sellers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, SizeUtils.dp2px(1));
            }
        });
        rv_bid_sellers.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive later through setNewData or addData in setupContent.
        mAdapter = new BaseQuickAdapter<BidBean, BaseViewHolder>(R.layout.bid_seller_item, null) {

            @Override
            protected void convert(BaseViewHolder helper, final BidBean item) {
                ImageView iv_bid_seller_logo = helper.getView(R.id.iv_bid_seller_logo);
                Glide.with(iv_bid_seller_logo)
                        .load(item.shop.logo)
                        .apply(RequestOptions.circleCropTransform())
                        .into(iv_bid_seller_logo);
                // The setGone calls show a view when the flag is true and hide it when false, so
                // the detail frame and choose button are hidden, "more" is shown, and each badge
                // appears only when its shop flag equals "1".
                helper.setText(R.id.tv_bid_seller_name, item.shop.name)
                        .setText(R.id.tv_bid_price, item.price)
                        .setText(R.id.tv_bid_des, item.remarks)
                        .setBackgroundColor(R.id.ll_bid_seller_item_top, ContextCompat.getColor(helper.itemView.getContext(), android.R.color.white))
                        .setGone(R.id.fl_bid_seller_item_detail, false)
                        .setGone(R.id.tv_choose, false)
                        .setGone(R.id.tv_more, true)
                        .setGone(R.id.iv_you, TextUtils.equals(item.shop.preferred, "1"))
                        .setGone(R.id.iv_bao, TextUtils.equals(item.shop.guarantee, "1"))
                        .setGone(R.id.iv_qi, TextUtils.equals(item.shop.enterprise, "1"));

                AddPhotoView gv_bid_image = helper.getView(R.id.gv_bid_image);
                gv_bid_image.setDisplayMode(true);
                // Row views are reused for other bids, so the photo list is emptied before this
                // bid's images go in; otherwise images from an earlier bid could stay.
                gv_bid_image.getPhotos().clear();
                gv_bid_image.addPhotos(item.images);
            }
        };
        // Inflated against the list for its layout params but not attached, because addHeaderView
        // attaches it; the looked-up views are kept in fields for setupContent to fill.
        View header = LayoutInflater.from(this).inflate(R.layout.bid_detail_header, rv_bid_sellers, false);
        iv_inquiry_shop_logo = header.findViewById(R.id.iv_inquiry_shop_logo);
        tv_inquiry_shop_name = header.findViewById(R.id.tv_inquiry_shop_name);
        tv_inquiry_status = header.findViewById(R.id.tv_inquiry_status);
        tv_inquiry_title = header.findViewById(R.id.tv_inquiry_title);
        tv_inquiry_price_range = header.findViewById(R.id.tv_inquiry_price_range);
        tv_inquiry_des = header.findViewById(R.id.tv_inquiry_des);
        tv_inquiry_bid_count = header.findViewById(R.id.tv_inquiry_bid_count);

        mAdapter.addHeaderView(header);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrentPage was already advanced by the last successful page, so this asks for
                // the next one; after a failure it was not advanced and the same page is asked
                // again.
                createNewObservable();
                setupContent();
            }
        }, rv_bid_sellers);
        rv_bid_sellers.setAdapter(mAdapter);

        // publish() holds delivery until connect(), so the subscriber below is attached first;
        // both disposables go into compositeDisposable.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String message) throws Exception {
                // Any post of this exact string to the default bus reloads from page 1.
                if (TextUtils.equals(message, "refresh_inquiry_detail")) {
                    refresh();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());

        // Goes through the subscriber above, which is how the first page gets loaded.
        RxBus.getDefault().post("refresh_inquiry_detail");
    }


    @Override
    protected void onDestroy() {
        // Cancels a pending request so its result does not reach the views after the activity is
        // gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A signed-out user goes to login. Otherwise the owner opens the bid overview, a user who
        // already bid gets a toast, and anyone else opens the bid form; both screens get the same
        // inquiry id.
        if (!AppHelper.islogin()) {
            go(LoginActivity.class);
            return;
        }

        if (mInquiryDetail != null) {
            if (mInquiryDetail.info.isOneself) {
                startActivity(new Intent(this, BidDetailActivity.class)
                        .putExtra("inquiry_id", mInquiryDetail.info.id));

            } else if (mInquiryDetail.info.isBid) {
                showToast(R.string.participated);
            } else {
                startActivity(new Intent(this, BidActivity.class)
                        .putExtra("inquiry_id", mInquiryDetail.info.id));
            }
        }
    }

    private void refresh() {
        mCurrentPage = 1;
        createNewObservable();
        setupContent();
    }

    private void createNewObservable() {
        // The map keeps only the response's data field. The call runs on the io scheduler and
        // delivers on the main thread, because the consumers in setupContent touch views.
        mObservable = RestApi.getInstance().torriTroService()
                .getProductBuyInfo(
                        getIntent().getStringExtra("inquiry_id"),
                        mCurrentPage)
                .map(new Function<ResponseData<InquiryDetailBean>, InquiryDetailBean>() {
                    @Override
                    public InquiryDetailBean apply(ResponseData<InquiryDetailBean> bidDetailBeanResponseData) throws Exception {
                        return bidDetailBeanResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Only one request's result is applied at a time; a refresh during a load-more cancels the
        // load-more.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Only page 1 turns on the pull spinner; later pages rely on the adapter's load-more
        // footer.
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }

        mDisposable = mObservable.subscribe(new Consumer<InquiryDetailBean>() {
            @Override
            public void accept(final InquiryDetailBean inquiryDetail) throws Exception {
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mInquiryDetail = inquiryDetail;

                    // Button label follows the same order as onClick: owner, then already bid,
                    // then not yet bid.
                    tv_participate_in_bidding.setText(
                            mInquiryDetail.info.isOneself ? R.string.view_bid :
                                    (mInquiryDetail.info.isBid ? R.string.participated : R.string.participate_in_bidding));

                    Glide.with(InquiryDetailActivity.this)
                            .load(inquiryDetail.info.avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .into(iv_inquiry_shop_logo);
                    tv_inquiry_shop_name.setText(inquiryDetail.info.name);
                    // Joins brand and model after the want_to_buy text, then color, memory and
                    // quantity, each after its label and separated by commas.
                    String title = getString(R.string.want_to_buy) + inquiryDetail.info.brand + inquiryDetail.info.model
                            + "," + getString(R.string.color) + inquiryDetail.info.colour
                            + "," + getString(R.string.memory) + inquiryDetail.info.memory
                            + "," + getString(R.string.quantity) + inquiryDetail.info.number;
                    tv_inquiry_title.setText(title);
                    String priceRange = inquiryDetail.info.lowest_price + "-" + inquiryDetail.info.highest_price;
                    tv_inquiry_price_range.setText(priceRange);
                    tv_inquiry_des.setText(inquiryDetail.info.remarks);
                    tv_inquiry_bid_count.setText(getString(R.string.bid_count_value, inquiryDetail.info.bidCount));

                    tv_inquiry_status.setText(inquiryDetail.info.status);
                }

                // Example with totalPages 3: page 1 replaces the list and moves to page 2, page 2
                // appends and moves to 3, page 3 appends and ends load-more. With totalPages 0 the
                // list is emptied and load-more is only marked complete. If mCurrentPage is above
                // totalPages, the list is left as it is.
                boolean lastPageShown = false;
                if (inquiryDetail.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<BidBean>());
                } else if (mCurrentPage <= inquiryDetail.totalPages) {
                    if (mCurrentPage == 1) {
                        mAdapter.setNewData(inquiryDetail.bids);
                    } else {
                        mAdapter.addData(inquiryDetail.bids);
                    }

                    if (mCurrentPage < inquiryDetail.totalPages) {
                        mCurrentPage++;
                    } else {
                        lastPageShown = true;
                    }
                }
                // Showing the last page turns load more off. Otherwise the adapter is told it may
                // ask again.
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
                // A failed page 1 stops the spinner and drops the request; mCurrentPage is left
                // unchanged, so the next load-more asks for the same page.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }
                // Puts the load-more footer into its failed state, for any page.
                mAdapter.loadMoreFail();
            }
        });
    }

    protected void setRefreshing(final boolean refreshing) {
        // Posting runs the change on the layout's message queue instead of at once, so the call
        // also has effect while the view is not yet laid out.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

}
