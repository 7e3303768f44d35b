/*
 * Lets the user pick a promotion duration for one product and then pay for it. On start the screen
 * reads the product id from the intent and fetches the list of durations. It shows them in a
 * RecyclerView with a header label and a footer that holds the pay-method picker, and it
 * preselects the first entry. Tapping a row goes through updateChecked, which stores the choice in
 * mChecked and refreshes the summary labels and the checkbox of every row. Tapping pay first
 * creates an order for the product and duration. It then requests payment for that order number by
 * Alipay, WeChat or wallet balance, following the footer's current selection.
 */
package com.torritro.phonemall.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.TopDuration;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Every network call is added to compositeDisposable from BaseActivity, including the nested
 * payment calls made inside the order response.
 */
public class ProductTopActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_product_top_duration)
    RecyclerView rv_product_top_duration;
    @BindView(R.id.tv_product_top_duration)
    TextView tv_product_top_duration;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;//支付按钮
    /**
     * Starts with no data; rows appear only once the duration response arrives and setNewData
     * hands over the server list.
     */
    private BaseQuickAdapter<TopDuration, BaseViewHolder> mAdapter;
    private String mProductId;//商品id
    //选中时长、合计金额状态
    private TopDuration mChecked;
    /**
     * Wraps the inflated footer; onClick reads its getpaymethodtype on every pay tap, and the
     * value 0 is treated as no method chosen.
     */
    private PayMethodView payMethodView;//支付方式


    @Override
    protected int mainLayout() {
        return R.layout.activity_product_top;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null if the extra is missing, and this value is sent unchanged
        // when the order is created.
        mProductId = getIntent().getStringExtra("product_id");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, "引流时效");
        tv_go_to_pay.setOnClickListener(this);

        // Adds 1dp below every item so the rows are spaced apart; header and footer are adapter
        // items too, so they get the same gap.
        rv_product_top_duration.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, SizeUtils.dp2px(1));
            }
        });
        rv_product_top_duration.setLayoutManager(new LinearLayoutManager(this));
        // The null data list means an empty adapter until setNewData is called in the response
        // handler.
        mAdapter = new BaseQuickAdapter<TopDuration, BaseViewHolder>(R.layout.product_top_duration_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, TopDuration item) {
                CheckBox chb_product_top_name = helper.getView(R.id.chb_product_top_name);
                chb_product_top_name.setText(getString(R.string.top_duration_value, item.duration));
                helper.setText(R.id.tv_product_top_price, getString(R.string.RMB) + item.amount);
                // Compares by reference, so only the exact object last passed to updateChecked
                // shows as checked; an equal-valued object from another list would not.
                chb_product_top_name.setChecked(item == mChecked);
                // One listener serves both the checkbox and the whole row, so a tap on either
                // selects this item. A checkbox tap toggles the box by itself first, but
                // notifyDataSetChanged in updateChecked rebinds it from mChecked.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateChecked(item);
                    }
                };
                chb_product_top_name.setOnClickListener(onClickListener);
                helper.itemView.setOnClickListener(onClickListener);
            }
        };

        TextView header = new TextView(this);
        // -1 is MATCH_PARENT, so the header spans the full width at a fixed 48dp height.
        header.setLayoutParams(new ViewGroup.LayoutParams(-1, SizeUtils.dp2px(48)));
        header.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
        header.setText("引流时间");
        header.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        header.setTextSize(15);
        header.setGravity(Gravity.CENTER_VERTICAL);

        // Inflated against the RecyclerView so its layout params resolve, but not attached;
        // addFooterView does the attaching.
        View footer = LayoutInflater.from(this).inflate(R.layout.product_top_duration_footer, rv_product_top_duration, false);

        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(footer);
        rv_product_top_duration.setAdapter(mAdapter);

        // Must run after the footer is inflated, because the picker's views live inside it.
        payMethodView = new PayMethodView(footer);

        //置顶时长
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getProductTopDuration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<TopDuration>>>() {
                    @Override
                    public void accept(ResponseData<ListData<TopDuration>> listDataResponseData) throws Exception {
                        hideProgress();
                        // On status 1 the list is shown and its first element is selected, which
                        // fills the duration and total labels. Any other status only shows the
                        // server's info text.
                        if (listDataResponseData.status == 1) {
                            mAdapter.setNewData(listDataResponseData.data.lists);
                            updateChecked(listDataResponseData.data.lists.get(0));
                        } else
                            showToast(listDataResponseData.info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure clears the progress and shows a message. The list stays empty
                        // and mChecked stays null.
                        hideProgress();
                        showToast("网络异常，请稍后重试");
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_to_pay://支付
                // Checked before any request, so no order is created while no pay method is
                // chosen.
                if (payMethodView.getpaymethodtype() == 0) {
                    showToast("请选择支付方式");
                    return;
                }
                // With no selection the tap does nothing, for example when the duration request
                // failed.
                if (mChecked != null) {
                    showProgress();
                    //创建置顶订单
                    compositeDisposable.add(RestApi.getInstance().torriTroService().productTop(mProductId, mChecked.duration)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseData<OrderBean>>() {
                                @Override
                                public void accept(ResponseData<OrderBean> objectResponseData) throws Exception {
                                    hideProgress();
                                    // The order number from this response keys the payment request
                                    // below. The pay method is read again here, so a change made
                                    // while the order request was running takes effect.
                                    if (objectResponseData.status == 1) {
                                        switch (payMethodView.getpaymethodtype()) {
                                            case PayMethodView.ALIPAY:
                                                //支付宝支付
                                                compositeDisposable.add(RestApi.getInstance().torriTroService().topAliPay(objectResponseData.data.order_no)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                                            @Override
                                                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                                                // Only status 1 passes the returned info string to
                                                                // Alipay; the Disposable it returns joins the same
                                                                // composite as the other calls.
                                                                if (infoDataResponseData.status == 1)
                                                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, ProductTopActivity.this));
                                                                else
                                                                    showToast(infoDataResponseData.info);
                                                            }
                                                        }, setThrowableConsumer("top_order_ali_pay")));
                                                break;
                                            case PayMethodView.WECHAT:
                                                //微信支付
                                                showProgress();
                                                // Progress was already hidden after the order
                                                // response, so it is shown again for this second
                                                // request and hidden in its success handler.
                                                compositeDisposable.add(RestApi.getInstance().torriTroService().topWeChatPay(objectResponseData.data.order_no)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                                                            @Override
                                                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                                                hideProgress();
                                                                // mContext is cast to Activity for the WeChat call,
                                                                // so it must be an Activity here.
                                                                if (infoDataResponseData.status == 1)
                                                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                                                else
                                                                    showToast(infoDataResponseData.info);
                                                            }
                                                        }, setThrowableConsumer("top_order_we_chat_pay")));
                                                break;
                                            case PayMethodView.WALLET:
                                                //余额支付
                                                compositeDisposable.add(RestApi.getInstance().torriTroService().topBalancePay(objectResponseData.data.order_no)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<ResponseData<Object>>() {
                                                            @Override
                                                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                                                // The server's info text is shown whatever the
                                                                // status. On success a paysuccess event is posted on
                                                                // the default RxBus for other listeners, and this
                                                                // screen closes.
                                                                showToast(objectResponseData.info);
                                                                if (objectResponseData.status == 1) {
                                                                    RxBus.getDefault().post("paysuccess");
                                                                    finish();
                                                                }
                                                            }
                                                        }, setThrowableConsumer("top_order_balance_pay")));
                                                break;
                                        }
                                    } else
                                        showToast(objectResponseData.info);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Handles only the order-creation request; each payment
                                    // request has its own error consumer from
                                    // setThrowableConsumer, tagged with the method name.
                                    hideProgress();
                                    showToast("网络异常，请稍后重试");
                                }
                            }));
                }
                break;
        }
    }

    /**
     * The only place the selection changes: it stores the item, writes its duration and
     * RMB-prefixed amount into the summary, and rebinds every row. For example, an item with
     * amount 30 shows the RMB string followed by 30 as the total.
     */
    private void updateChecked(TopDuration topDuration) {
        mChecked = topDuration;
        tv_product_top_duration.setText(getString(R.string.top_duration_value, mChecked.duration));
        String amount = getString(R.string.RMB) + mChecked.amount;
        tv_total_amount.setText(amount);
        // A full refresh is needed because convert derives each checkbox from mChecked; otherwise
        // the previously checked row would keep its tick.
        mAdapter.notifyDataSetChanged();
    }
}
