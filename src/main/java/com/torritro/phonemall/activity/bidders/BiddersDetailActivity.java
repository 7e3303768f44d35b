/*
 * Shows one auction product and lets the user act on it. The product id and auction status come
 * from the launching extras. getDetailData fetches the detail on every onResume and whenever a
 * dialog reports dismissal to this activity. It stores the result in mBiddersDetail and fills the
 * image banner, spec rows, action buttons, intro images and up to five bid records. The click
 * handlers read that stored detail, so they do nothing (apart from the login redirect) until a
 * fetch has succeeded. The favourite calls update its isCollect flag in place rather than fetching
 * again.
 */
package com.torritro.phonemall.activity.bidders;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.PhoneGradeActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.bidders.BiddersDetailBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.fragment.bidders.AddPriceFragment;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 竞拍详情
 */
public class BiddersDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    @BindView(R.id.tv_favourite_bid)
    TextView tv_favourite_bid;
    @BindView(R.id.bidders_image_banner)
    ConvenientBanner<String> bidders_image_banner;
    @BindView(R.id.tv_bidders_title)
    TextView tv_bidders_title;
    @BindView(R.id.tv_bidders_now_price)
    TextView tv_bidders_now_price;
    @BindView(R.id.tv_bidders_number)
    TextView tv_bidders_number;
    @BindView(R.id.tv_bidders_start_price)
    TextView tv_bidders_start_price;
    @BindView(R.id.tv_bidders_price_increase)
    TextView tv_bidders_price_increase;
    @BindView(R.id.tv_bid_brand)
    TextView tv_bid_brand;
    @BindView(R.id.tv_bid_model)
    TextView tv_bid_model;
    @BindView(R.id.tv_bid_memory)
    TextView tv_bid_memory;
    @BindView(R.id.layout_bid_grade)
    LinearLayout layout_bid_grade;
    @BindView(R.id.tv_bid_grade)
    TextView tv_bid_grade;
    @BindView(R.id.layout_bid_logout)
    LinearLayout layout_bid_logout;
    @BindView(R.id.tv_bid_logout)
    TextView tv_bid_logout;
    @BindView(R.id.tv_bid_color)
    TextView tv_bid_color;
    @BindView(R.id.tv_bid_edition)
    TextView tv_bid_edition;
    @BindView(R.id.tv_bid_guarantee)
    TextView tv_bid_guarantee;
    @BindView(R.id.ll_product_intro)
    LinearLayout ll_product_intro;
    @BindView(R.id.layout_bid_record1)
    LinearLayout layout_bid_record1;
    @BindView(R.id.tv_record_user1)
    TextView tv_record_user1;
    @BindView(R.id.tv_record_price1)
    TextView tv_record_price1;
    @BindView(R.id.tv_record_time1)
    TextView tv_record_time1;
    @BindView(R.id.tv_record_status1)
    TextView tv_record_status1;
    @BindView(R.id.layout_bid_record2)
    LinearLayout layout_bid_record2;
    @BindView(R.id.tv_record_user2)
    TextView tv_record_user2;
    @BindView(R.id.tv_record_price2)
    TextView tv_record_price2;
    @BindView(R.id.tv_record_time2)
    TextView tv_record_time2;
    @BindView(R.id.tv_record_status2)
    TextView tv_record_status2;
    @BindView(R.id.layout_bid_record3)
    LinearLayout layout_bid_record3;
    @BindView(R.id.tv_record_user3)
    TextView tv_record_user3;
    @BindView(R.id.tv_record_price3)
    TextView tv_record_price3;
    @BindView(R.id.tv_record_time3)
    TextView tv_record_time3;
    @BindView(R.id.tv_record_status3)
    TextView tv_record_status3;
    @BindView(R.id.layout_bid_record4)
    LinearLayout layout_bid_record4;
    @BindView(R.id.tv_record_user4)
    TextView tv_record_user4;
    @BindView(R.id.tv_record_price4)
    TextView tv_record_price4;
    @BindView(R.id.tv_record_time4)
    TextView tv_record_time4;
    @BindView(R.id.tv_record_status4)
    TextView tv_record_status4;
    @BindView(R.id.layout_bid_record5)
    LinearLayout layout_bid_record5;
    @BindView(R.id.tv_record_user5)
    TextView tv_record_user5;
    @BindView(R.id.tv_record_price5)
    TextView tv_record_price5;
    @BindView(R.id.tv_record_time5)
    TextView tv_record_time5;
    @BindView(R.id.tv_record_status5)
    TextView tv_record_status5;
    @BindView(R.id.tv_bidders_type)
    TextView tv_bidders_type;
    @BindView(R.id.tv_select_buy_type)
    TextView tv_select_buy_type;
    @BindView(R.id.tv_add_bidders)
    TextView tv_add_bidders;
    @BindView(R.id.tv_price_spike)
    TextView tv_price_spike;
    @BindView(R.id.tv_contact_bid)
    TextView tv_contact_bid;
    @BindView(R.id.tv_bidders_end_time)
    TextView tv_bidders_end_time;
    @BindView(R.id.tv_product_grade)
    TextView tv_product_grade;

    /**
     * Product key sent to the detail request; read once from the extras.
     */
    private String productId;
    /**
     * Last successful detail response. It stays null until the first fetch succeeds, and each
     * later reload replaces it.
     */
    private BiddersDetailBean mBiddersDetail;
    /**
     * Auction state from the launching extras, not from the server, so reloads never change it: 3
     * or 4 means ended, and 0 to 2 enable bidding when the deposit is paid.
     */
    private int auction_status;

    @Override
    protected int mainLayout() {
        return R.layout.activity_bidders_detail;
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, and 0 falls in the still-open range that
     * getDetailData checks.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        productId = extras.getString("BiddersDetailID");
        auction_status = extras.getInt("auction_status");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.bidders_detail);
    }

    //获取竞拍详情
    public void getDetailData() {
        // Progress stays up until the success consumer hides it; the error path goes to the
        // consumer built by setThrowableConsumer with the tag "getBiddersDetail".
        showProgress();
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view updates below run on the UI thread. The subscription is added to
        // compositeDisposable.
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .getProductAuctionInfo(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<BiddersDetailBean>>() {
                    @Override
                    public void accept(ResponseData<BiddersDetailBean> productDetailBeanResponseData) throws Exception {
                        hideProgress();
                        // Only status 1 counts as success; any other status just shows the
                        // server's info text and leaves the screen as it was.
                        if (productDetailBeanResponseData.status == 1) {
                            // Stored before anything else, because setupFavourite and the click
                            // listeners set up below all read mBiddersDetail. The banner pages are
                            // the goods_intro URLs, shown with a two-drawable indicator and
                            // turning every 2000 ms.
                            mBiddersDetail = productDetailBeanResponseData.data;
                            //设置轮播图
                            bidders_image_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, mBiddersDetail.info.goods_intro).setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(2000);
                            // The viewer gets a SparseArray that maps every index to the banner
                            // itself. For example, three banner images give keys 0, 1 and 2, all
                            // pointing to bidders_image_banner, along with the tapped position.
                            bidders_image_banner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    SparseArray<View> view = new SparseArray<>();
                                    for (int i = 0; i < mBiddersDetail.info.goods_intro.size(); i++) {
                                        view.put(i, bidders_image_banner);
                                    }
                                    AppHelper.toBrowseAndDragoutViewpagerImageActivity(BiddersDetailActivity.this, mBiddersDetail.info.goods_intro, view, position);

                                }
                            });

                            tv_bidders_title.setText(mBiddersDetail.info.name);
                            // Must run after mBiddersDetail is assigned, since it reads
                            // info.isCollect.
                            setupFavourite();
                            tv_bidders_now_price.setText(mBiddersDetail.info.current_price);
                            tv_bidders_number.setText(mBiddersDetail.info.number);
                            tv_bidders_start_price.setText(mBiddersDetail.info.bottom_price);
                            tv_bidders_price_increase.setText(mBiddersDetail.info.add_price);
                            tv_bid_brand.setText(mBiddersDetail.info.brand);
                            tv_bid_model.setText(mBiddersDetail.info.model);
                            tv_bid_memory.setText(mBiddersDetail.info.memory);
                            // Condition 1 hides both the grade row and the logout row; any other
                            // value shows them. A logout value other than 1 or 2 leaves whatever
                            // text the view already had.
                            if (mBiddersDetail.info.condition == 1) {
                                layout_bid_grade.setVisibility(View.GONE);
                                layout_bid_logout.setVisibility(View.GONE);
                            } else {
                                layout_bid_grade.setVisibility(View.VISIBLE);
                                tv_bid_grade.setText(mBiddersDetail.info.product_grade);
                                layout_bid_logout.setVisibility(View.VISIBLE);
                                if (mBiddersDetail.info.logout == 1) {
                                    tv_bid_logout.setText("已注销");
                                } else if (mBiddersDetail.info.logout == 2) {
                                    tv_bid_logout.setText("未注销");
                                }
                            }
                            tv_bid_color.setText(mBiddersDetail.info.colour);
                            tv_bid_edition.setText(mBiddersDetail.info.edition);
                            // A guarantee value other than 1 or 2 leaves the guarantee text
                            // unchanged.
                            if (mBiddersDetail.info.guarantee == 1) {
                                tv_bid_guarantee.setText("在保");
                            } else if (mBiddersDetail.info.guarantee == 2) {
                                tv_bid_guarantee.setText("过保");
                            }

                            //判断状态
                            if (mBiddersDetail != null) {
                                // Ended auctions disable the fixed-price button and hide the
                                // add-bid button. Otherwise is_deposit picks the state: with
                                // auction_status 1 and is_deposit 2, only "缴纳保证金" shows. With
                                // auction_status 1 and is_deposit 1, add-bid appears beside "一口价".
                                // Other combinations keep the buttons' previous state.
                                if (auction_status == 3 || auction_status == 4) {
                                    tv_add_bidders.setVisibility(View.GONE);
                                    tv_price_spike.setEnabled(false);
                                    tv_price_spike.setText("已结束");
                                    // Resources.getColor(int) is the older single-argument form;
                                    // setupFavourite uses ContextCompat.getColor for the same kind
                                    // of lookup.
                                    tv_price_spike.setBackgroundColor(getResources().getColor(R.color.color_D5D4Da));
                                } else {
                                    if (mBiddersDetail.info.is_deposit == 2) {
                                        //设置一口价为缴纳保证金
                                        tv_add_bidders.setVisibility(View.GONE);
                                        tv_price_spike.setEnabled(true);
                                        tv_price_spike.setText("缴纳保证金");
                                        tv_price_spike.setBackgroundColor(getResources().getColor(R.color.color_EA4026));
                                    } else {
                                        if (mBiddersDetail.info.is_deposit == 1) {
                                            if (auction_status == 0 || auction_status == 1 || auction_status == 2) {
                                                tv_add_bidders.setVisibility(View.VISIBLE);
                                                tv_price_spike.setEnabled(true);
                                                tv_price_spike.setText("一口价");
                                                tv_price_spike.setBackgroundColor(getResources().getColor(R.color.color_EA4026));
                                            }
                                        }
                                    }
                                }
                            }
                            //重新加载时清空已添加的图片
                            ll_product_intro.removeAllViews();
                            // One full-width ImageView per image_list URL is added in server
                            // order, and each one scales its picture with FIT_XY.
                            for (String image : mBiddersDetail.info.image_list) {
                                final ImageView child = new ImageView(ll_product_intro.getContext());
                                child.setScaleType(ImageView.ScaleType.FIT_XY);
                                ll_product_intro.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // Glide.with(child) binds the load to that view, so the image
                                // request belongs to the child it fills.
                                Glide.with(child).load(image).into(child);
                                child.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SparseArray<View> view = new SparseArray<>();
                                        for (int i = 0; i < mBiddersDetail.info.image_list.size(); i++) {
                                            view.put(i, child);
                                        }
                                        // The tapped image's index comes from its position inside
                                        // ll_product_intro. This works because the container holds
                                        // only these children, in list order: the third image
                                        // gives index 2.
                                        AppHelper.toBrowseAndDragoutViewpagerImageActivity(BiddersDetailActivity.this, mBiddersDetail.info.image_list, view, ll_product_intro.indexOfChild(child));
                                    }
                                });
                            }
                            // Sizes 1 to 5 each show exactly that many record rows and fill them
                            // in order. A size of 0 or more than 5 matches no branch, so every row
                            // keeps the visibility and text it already had.
                            if (mBiddersDetail.lists.size() == 1) {
                                layout_bid_record1.setVisibility(View.VISIBLE);
                                layout_bid_record2.setVisibility(View.GONE);
                                layout_bid_record3.setVisibility(View.GONE);
                                layout_bid_record4.setVisibility(View.GONE);
                                layout_bid_record5.setVisibility(View.GONE);
                                tv_record_user1.setText(mBiddersDetail.lists.get(0).nickname);
                                tv_record_price1.setText(mBiddersDetail.lists.get(0).price);
                                tv_record_time1.setText(mBiddersDetail.lists.get(0).time);
                                tv_record_status1.setText(mBiddersDetail.lists.get(0).status);
                                // Status colours are set only in the single-record branch: "成交" is
                                // red, "领先" a lighter red, and any other status dark grey.
                                if (mBiddersDetail.lists.get(0).status.equals("成交")) {
                                    tv_record_status1.setTextColor(Color.parseColor("#ea4026"));  //竞拍成功
                                } else if (mBiddersDetail.lists.get(0).status.equals("领先")) {
                                    tv_record_status1.setTextColor(Color.parseColor("#e87560")); //竞拍领先
                                } else {
                                    tv_record_status1.setTextColor(Color.parseColor("#333333")); //竞拍落伍
                                }
                            } else if (mBiddersDetail.lists.size() == 2) {
                                layout_bid_record1.setVisibility(View.VISIBLE);
                                layout_bid_record2.setVisibility(View.VISIBLE);
                                layout_bid_record3.setVisibility(View.GONE);
                                layout_bid_record4.setVisibility(View.GONE);
                                layout_bid_record5.setVisibility(View.GONE);
                                tv_record_user1.setText(mBiddersDetail.lists.get(0).nickname);
                                tv_record_price1.setText(mBiddersDetail.lists.get(0).price);
                                tv_record_time1.setText(mBiddersDetail.lists.get(0).time);
                                tv_record_status1.setText(mBiddersDetail.lists.get(0).status);
                                tv_record_user2.setText(mBiddersDetail.lists.get(1).nickname);
                                tv_record_price2.setText(mBiddersDetail.lists.get(1).price);
                                tv_record_time2.setText(mBiddersDetail.lists.get(1).time);
                                tv_record_status2.setText(mBiddersDetail.lists.get(1).status);
                            } else if (mBiddersDetail.lists.size() == 3) {
                                layout_bid_record1.setVisibility(View.VISIBLE);
                                layout_bid_record2.setVisibility(View.VISIBLE);
                                layout_bid_record3.setVisibility(View.VISIBLE);
                                layout_bid_record4.setVisibility(View.GONE);
                                layout_bid_record5.setVisibility(View.GONE);
                                tv_record_user1.setText(mBiddersDetail.lists.get(0).nickname);
                                tv_record_price1.setText(mBiddersDetail.lists.get(0).price);
                                tv_record_time1.setText(mBiddersDetail.lists.get(0).time);
                                tv_record_status1.setText(mBiddersDetail.lists.get(0).status);
                                tv_record_user2.setText(mBiddersDetail.lists.get(1).nickname);
                                tv_record_price2.setText(mBiddersDetail.lists.get(1).price);
                                tv_record_time2.setText(mBiddersDetail.lists.get(1).time);
                                tv_record_status2.setText(mBiddersDetail.lists.get(1).status);
                                tv_record_user3.setText(mBiddersDetail.lists.get(2).nickname);
                                tv_record_price3.setText(mBiddersDetail.lists.get(2).price);
                                tv_record_time3.setText(mBiddersDetail.lists.get(2).time);
                                tv_record_status3.setText(mBiddersDetail.lists.get(2).status);
                            } else if (mBiddersDetail.lists.size() == 4) {
                                layout_bid_record1.setVisibility(View.VISIBLE);
                                layout_bid_record2.setVisibility(View.VISIBLE);
                                layout_bid_record3.setVisibility(View.VISIBLE);
                                layout_bid_record4.setVisibility(View.VISIBLE);
                                layout_bid_record5.setVisibility(View.GONE);
                                tv_record_user1.setText(mBiddersDetail.lists.get(0).nickname);
                                tv_record_price1.setText(mBiddersDetail.lists.get(0).price);
                                tv_record_time1.setText(mBiddersDetail.lists.get(0).time);
                                tv_record_status1.setText(mBiddersDetail.lists.get(0).status);
                                tv_record_user2.setText(mBiddersDetail.lists.get(1).nickname);
                                tv_record_price2.setText(mBiddersDetail.lists.get(1).price);
                                tv_record_time2.setText(mBiddersDetail.lists.get(1).time);
                                tv_record_status2.setText(mBiddersDetail.lists.get(1).status);
                                tv_record_user3.setText(mBiddersDetail.lists.get(2).nickname);
                                tv_record_price3.setText(mBiddersDetail.lists.get(2).price);
                                tv_record_time3.setText(mBiddersDetail.lists.get(2).time);
                                tv_record_status3.setText(mBiddersDetail.lists.get(2).status);
                                tv_record_user4.setText(mBiddersDetail.lists.get(3).nickname);
                                tv_record_price4.setText(mBiddersDetail.lists.get(3).price);
                                tv_record_time4.setText(mBiddersDetail.lists.get(3).time);
                                tv_record_status4.setText(mBiddersDetail.lists.get(3).status);
                            }
                            else if (mBiddersDetail.lists.size() == 5) {
                            layout_bid_record1.setVisibility(View.VISIBLE);
                            layout_bid_record2.setVisibility(View.VISIBLE);
                            layout_bid_record3.setVisibility(View.VISIBLE);
                            layout_bid_record4.setVisibility(View.VISIBLE);
                            layout_bid_record5.setVisibility(View.VISIBLE);
                            tv_record_user1.setText(mBiddersDetail.lists.get(0).nickname);
                            tv_record_price1.setText(mBiddersDetail.lists.get(0).price);
                            tv_record_time1.setText(mBiddersDetail.lists.get(0).time);
                            tv_record_status1.setText(mBiddersDetail.lists.get(0).status);
                            tv_record_user2.setText(mBiddersDetail.lists.get(1).nickname);
                            tv_record_price2.setText(mBiddersDetail.lists.get(1).price);
                            tv_record_time2.setText(mBiddersDetail.lists.get(1).time);
                            tv_record_status2.setText(mBiddersDetail.lists.get(1).status);
                            tv_record_user3.setText(mBiddersDetail.lists.get(2).nickname);
                            tv_record_price3.setText(mBiddersDetail.lists.get(2).price);
                            tv_record_time3.setText(mBiddersDetail.lists.get(2).time);
                            tv_record_status3.setText(mBiddersDetail.lists.get(2).status);
                            tv_record_user4.setText(mBiddersDetail.lists.get(3).nickname);
                            tv_record_price4.setText(mBiddersDetail.lists.get(3).price);
                            tv_record_time4.setText(mBiddersDetail.lists.get(3).time);
                            tv_record_status4.setText(mBiddersDetail.lists.get(3).status);
                            tv_record_user5.setText(mBiddersDetail.lists.get(4).nickname);
                            tv_record_price5.setText(mBiddersDetail.lists.get(4).price);
                            tv_record_time5.setText(mBiddersDetail.lists.get(4).time);
                            tv_record_status5.setText(mBiddersDetail.lists.get(4).status);
                        }

                    } else
                        showToast(productDetailBeanResponseData.info);
                }

            },setThrowableConsumer("getBiddersDetail")));
}

    /**
     * Banner page holder. createView builds a single ImageView per holder and UpdateUI loads the
     * URL into that same view, so UpdateUI depends on createView having run first on this
     * instance.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }

    /**
     * Refreshes the detail after a dialog closes, so values changed while it was open, such as the
     * current price and the bid records, are fetched again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        getDetailData();
    }

    /**
     * Reloads on every return to the foreground. After coming back from the deposit or order
     * screen, the buttons are rebuilt from the fresh is_deposit value.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetailData();
    }

    /**
     * 以下对各种交互事件的处理
     */
    @OnClick({R.id.tv_contact_bid, R.id.tv_add_bidders, R.id.tv_favourite_bid, R.id.tv_price_spike, R.id.tv_product_grade})
    public void onClick(View view) {
        // Branches on the id of the clicked view; the ids match the ones bound in the OnClick
        // annotation above.
        switch (view.getId()) {
            case R.id.tv_add_bidders:    //追加竞价
                // Users who are not logged in go to the login screen, and the bid dialog is not
                // opened.
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                    break;
                }
                // Does nothing until a detail response has arrived. The id, current price and
                // increment are passed on as the server's strings.
                if (mBiddersDetail == null) {
                    break;
                }
                // The id, current price and increment come from the last fetched detail. If the
                // price changes later, the dialog keeps the values it was given.
                AddPriceFragment.newInstance(mBiddersDetail.info.id, mBiddersDetail.info.current_price, mBiddersDetail.info.add_price).show(getSupportFragmentManager(), "AddPriceFragment");
                break;

            case R.id.tv_price_spike:    //一口价或缴纳保证金

                    // The login check runs first, so a logged-out user is redirected even before
                    // any detail has loaded.
                    if (!AppHelper.islogin()) {
                        go(LoginActivity.class);
                        break;
                    }
                    if (mBiddersDetail == null) {
                        break;
                    }
                    // When is_deposit is anything but 2, an order request is sent with the fixed
                    // price. Its reply shows info as a toast whether or not status is 1. A network
                    // error only hides the progress indicator.
                    if (mBiddersDetail.info.is_deposit != 2) {
                    showProgress();
                    compositeDisposable.add(RestApi.getInstance().torriTroService()
                            .addAuctionOrder(mBiddersDetail.info.id, mBiddersDetail.info.fixed_price)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseData<Object>>() {
                                @Override
                                public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                    hideProgress();
                                    if (objectResponseData.status == 1) {
                                        showToast(objectResponseData.info);
                                    } else
                                        showToast(objectResponseData.info);

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    hideProgress();
                                }
                            }));
                    }
                    // Navigation runs right after the request is started and does not wait for its
                    // reply. So with is_deposit 1, both the order request and the opening of
                    // BiddersOrderActivity happen on a single tap. Value 2 opens the deposit
                    // payment screen with the deposit amount and the product id.
                    if(mBiddersDetail != null){
                        if (mBiddersDetail.info.is_deposit == 2){
                            Bundle bundle = new Bundle();
                            bundle.putString("deposit", mBiddersDetail.info.deposit);
                            bundle.putString("product_id", mBiddersDetail.info.id);
                            go(PayBondActivity.class, bundle);
                        }else if (mBiddersDetail.info.is_deposit == 1){
                            Bundle bundle = new Bundle();
                            // Reads the first intro image as the order thumbnail, which assumes
                            // image_list holds at least one entry.
                            bundle.putString("image_list",mBiddersDetail.info.image_list.get(0));
                            bundle.putString("goods_name", mBiddersDetail.info.name);
                            bundle.putString("color", mBiddersDetail.info.colour);
                            bundle.putString("fixed_price", mBiddersDetail.info.fixed_price);
                            bundle.putString("product_id", mBiddersDetail.info.id);
                            go(BiddersOrderActivity.class,bundle);
                        }
                    }
                break;
            case R.id.tv_favourite_bid:    //收藏/取消收藏
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                    break;
                }
                // Calls favourite or unFavourite depending on the cached isCollect flag; before
                // the first successful fetch the tap is ignored.
                if (mBiddersDetail != null) {
                    if (mBiddersDetail.info.isCollect) {
                        unFavourite();
                    } else {
                        favourite();
                    }
                }
                break;

            case R.id.tv_product_grade:
                // The grade page opens without a login check or a loaded detail.
                go(PhoneGradeActivity.class);
                break;

            default:
                break;
        }
    }

    //收藏
    private void favourite() {
        // On status 1, only the local isCollect flag is set and the button redrawn, with no new
        // detail fetch. Any other status shows the server text, and an error only hides the
        // progress indicator.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .addProductFavourite(mBiddersDetail.info.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        if (objectResponseData.status == 1) {
                            mBiddersDetail.info.isCollect = true;
                            setupFavourite();
                        } else
                            showToast(objectResponseData.info);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                    }
                }));
    }

    //取消收藏
    private void unFavourite() {
        // Mirrors favourite: status 1 clears isCollect locally and redraws the button, any other
        // status shows the server's info text, and an error only hides the progress indicator.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .removeProductFavourite(mBiddersDetail.info.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        if (objectResponseData.status == 1) {
                            mBiddersDetail.info.isCollect = false;
                            setupFavourite();
                        } else
                            showToast(objectResponseData.info);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                    }
                }));
    }

    //设置取消收藏/收藏
    private void setupFavourite() {
        // All three properties come from isCollect: a collected product gets the favourite icon as
        // the top drawable, the un-favourite label and a red colour, and an uncollected one gets
        // the other icon, label and grey. The method needs mBiddersDetail to be non-null, which
        // holds at every call site.
        tv_favourite_bid.setCompoundDrawablesWithIntrinsicBounds(0, mBiddersDetail.info.isCollect ?
                R.mipmap.ic_bidders_favourite : R.mipmap.ic_bidders_unfavourite, 0, 0);
        tv_favourite_bid.setText(mBiddersDetail.info.isCollect ? R.string.un_favourite : R.string.favourite_product);
        tv_favourite_bid.setTextColor(mBiddersDetail.info.isCollect ? ContextCompat.getColor(this, R.color.color_ff0000) :
                ContextCompat.getColor(this, R.color.color_888888));
    }

}
