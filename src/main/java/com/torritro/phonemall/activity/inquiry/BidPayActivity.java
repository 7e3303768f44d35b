/*
 * Shows the confirmation page for paying for a chosen bid on an inquiry, and runs the
 * order-and-pay flow. On setup it fetches a confirmation record for the inquiry and bid ids from
 * the launching intent. It then fills the address, inquiry and bid sections from that record. The
 * record stays in mInquiryConfirm, and every later action reads it. Tapping the address row opens
 * the address manager, and the picked address replaces the one in the record. Tapping pay first
 * creates the order, then fetches pay data for the returned order number by the chosen method and
 * pays through Alipay, WeChat Pay or the wallet balance.
 */
package com.torritro.phonemall.activity.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.inquiry.InquiryConfirmBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

public class BidPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ids from the launching intent; both go to the confirmation request, and mBidId is sent again
     * when the order is created.
     */
    private String mInquiryId;
    private String mBidId;
    /**
     * Null until the confirmation request succeeds; the click handlers and onActivityResult test
     * it before use, while the setup methods assume it is set.
     */
    private InquiryConfirmBean mInquiryConfirm;

    @BindView(R.id.ll_bid_pay_content) LinearLayout ll_bid_pay_content;

    @BindView(R.id.ll_address_choose) LinearLayout ll_address_choose;
    @BindView(R.id.tv_address_contact_name) TextView tv_address_contact_name;
    @BindView(R.id.tv_address_phone_number) TextView tv_address_phone_number;
    @BindView(R.id.tv_address_detail) TextView tv_address_detail;

    @BindView(R.id.tv_inquiry_title) TextView tv_inquiry_title;
    @BindView(R.id.tv_inquiry_price_range) TextView tv_inquiry_price_range;
    @BindView(R.id.tv_inquiry_des) TextView tv_inquiry_des;

    @BindView(R.id.iv_bid_seller_logo) ImageView iv_bid_seller_logo;
    @BindView(R.id.iv_you) ImageView iv_you;
    @BindView(R.id.iv_bao) ImageView iv_bao;
    @BindView(R.id.iv_qi) ImageView iv_qi;
    @BindView(R.id.tv_bid_seller_name) TextView tv_bid_seller_name;
    @BindView(R.id.tv_choose) TextView tv_choose;
    @BindView(R.id.tv_contact) TextView tv_contact;
    @BindView(R.id.tv_more) TextView tv_more;
    @BindView(R.id.tv_bid_price) TextView tv_bid_price;
    @BindView(R.id.tv_bid_des) TextView tv_bid_des;
    @BindView(R.id.gv_bid_image) AddPhotoView gv_bid_image;

    @BindView(R.id.tv_total_amount) TextView tv_total_amount;
    @BindView(R.id.tv_go_to_pay) TextView tv_go_to_pay;
    /**
     * Not bound by annotation; it is built in initVoid inside ll_bid_pay_content and read at pay
     * time for the chosen method.
     */
    private PayMethodView payMethodView;

    /**
     * Reads the ids that initVoid sends to the server, so it must run before initVoid; a missing
     * extra gives null.
     */
    @Override protected void initData() {
        mInquiryId = getIntent().getStringExtra("inquiry_id");
        mBidId = getIntent().getStringExtra("bid_id");
    }

    @Override protected int mainLayout() {
        return R.layout.activity_bid_pay;
    }

    @Override protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.bid_pay);
        // Bid photos are display-only here, and the choose and more actions on the bid card are
        // hidden.
        gv_bid_image.setDisplayMode(true);
        tv_choose.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);
        ll_address_choose.setOnClickListener(this);
        tv_go_to_pay.setOnClickListener(this);
        payMethodView = new PayMethodView(ll_bid_pay_content);
        showProgress();
        // Progress stays visible until either consumer runs. On status 1 the three setup methods
        // and the total fill the page. On any other status only the server message shows and
        // mInquiryConfirm stays null, which leaves the pay and contact buttons doing nothing.
        compositeDisposable.add(RestApi.getInstance().torriTroService().inquiryOrderCheck(mInquiryId, mBidId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InquiryConfirmBean>>() {
            @Override public void accept(ResponseData<InquiryConfirmBean> responseData) throws Exception {
                hideProgress();
                if (responseData.status == 1) {
                    mInquiryConfirm = responseData.data;
                    setupAddress();
                    setupInquiry();
                    setupBid();
                    // The server amount is appended as-is after the currency string, e.g.
                    // goodsAmount "1299" gives that prefix followed by 1299, with no formatting.
                    String totalAmount = getString(R.string.RMB) + mInquiryConfirm.goodsAmount;
                    tv_total_amount.setText(totalAmount);
                } else {
                    showToast(responseData.info);
                }
            }
        }, new Consumer<Throwable>() {
            // On a network or parse error the error is only logged, and the page stays empty with
            // no message.
            @Override public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                hideProgress();
            }
        }));
    }

    /**
     * Handles the address row, the contact button and the pay button; the contact listener is
     * attached only in setupBid, so it can fire only after the record has loaded.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_choose:
                Bundle bundle = new Bundle();
                // The "edit" type is passed to the address manager; the picked address comes back
                // through onActivityResult under REQUEST_CODE.
                bundle.putString("type", "edit");
                goForResult(AddressManageActivity.class, REQUEST_CODE, bundle);
                break;
            case R.id.tv_contact:
                if (mInquiryConfirm != null) {
                    // Opens a chat with the bidding shop's mid as the target, titled by its
                    // nickname, or by loginName when nickname is null or empty.
                    RongIM.getInstance().startPrivateChat(v.getContext(), mInquiryConfirm.bid.shop.mid, TextUtils.isEmpty(mInquiryConfirm.bid.shop.nickname) ? mInquiryConfirm.bid.shop.loginName : mInquiryConfirm.bid.shop.nickname);
                }
                break;
            case R.id.tv_go_to_pay:
                // Zero is treated as no method chosen, so nothing is sent to the server until one
                // is picked.
                if (payMethodView.getpaymethodtype()==0) {
                    showToast("请选择支付方式");
                    return;
                }
                if (mInquiryConfirm != null) {
                    showProgress();
                    // Creates the order from the inquiry id held in the record (not mInquiryId),
                    // the bid id and the current address id. Only after this succeeds is the
                    // returned order_no used to fetch payment data, so payment always follows
                    // order creation.
                    compositeDisposable.add(RestApi.getInstance().torriTroService().addInquiryOrder(mInquiryConfirm.inquiry.id, mBidId, mInquiryConfirm.address.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<OrderBean>>() {
                        @Override public void accept(ResponseData<OrderBean> responseData) throws Exception {
                            hideProgress();
                            if (responseData.status == 1) {
                                // The method is read again here, after the order request returns,
                                // so a change made while the request ran decides which pay call is
                                // made.
                                switch (payMethodView.getpaymethodtype()) {
                                    case PayMethodView.ALIPAY:
                                        compositeDisposable.add(RestApi.getInstance().torriTroService().inquiryOrderAliPay(responseData.data.order_no).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                            @Override public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                                if (infoDataResponseData.status == 1) {
                                                    // The pay info string from the server goes to
                                                    // Alipay, and the returned disposable is tracked
                                                    // with the others.
                                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, BidPayActivity.this));
                                                } else {
                                                    showToast(infoDataResponseData.info);
                                                }
                                            }
                                        }, setThrowableConsumer("inquiry_order_ali_pay")));
                                        break;
                                    case PayMethodView.WECHAT:
                                        // Only this branch shows progress while fetching pay data;
                                        // it is hidden on a response, while failures go to
                                        // setThrowableConsumer.
                                        showProgress();
                                        compositeDisposable.add(RestApi.getInstance().torriTroService().inquiryOrderWeChatPay(responseData.data.order_no).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                                            @Override public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                                hideProgress();
                                                if (infoDataResponseData.status == 1) {
                                                    // mContext is cast to Activity for the WeChat Pay
                                                    // call; no pay result is handled in this class.
                                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                                } else {
                                                    showToast(infoDataResponseData.info);
                                                }
                                            }
                                        }, setThrowableConsumer("inquiry_order_we_chat_pay")));
                                        break;
                                    case PayMethodView.WALLET:
                                        // Balance payment settles on the server, so the server
                                        // message is always shown; on status 1 a "paysuccess"
                                        // event is posted on the RxBus and the page closes.
                                        compositeDisposable.add(RestApi.getInstance().torriTroService().inquiryOrderBalancePay(responseData.data.order_no).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                                            @Override public void accept(ResponseData<Object> responseData) throws Exception {
                                                showToast(responseData.info);
                                                if (responseData.status == 1) {
                                                    RxBus.getDefault().post("paysuccess");
                                                    finish();
                                                }
                                            }
                                        }, setThrowableConsumer("inquiry_order_balance_pay")));
                                        break;
                                    // Any other method value leaves the created order unpaid, with
                                    // no message shown.
                                    default:
                                        break;
                                }
                            } else {
                                showToast(responseData.info);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            hideProgress();
                            showToast("下单失败，请稍后重试");
                        }
                    }));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the address manager; onActivityResult only takes results that carry this
     * code.
     */
    private static final int REQUEST_CODE = 1000;

    /**
     * A picked address is accepted only on RESULT_OK with this request code, and only once the
     * record exists, so a result that arrives before loading is dropped. The new address replaces
     * the record's one, so the next order uses its id.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && mInquiryConfirm != null) {
            mInquiryConfirm.address = (AddressBean) data.getSerializableExtra("address");
            setupAddress();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The address fields are joined without separators. A null field becomes the text "null" in
     * Java concatenation, and replace removes it: province "A", city null, area "B" and address
     * "C" give "AnullBC" and then "ABC".
     */
    private void setupAddress() {
        tv_address_contact_name.setText(mInquiryConfirm.address.consignee);
        tv_address_phone_number.setText(mInquiryConfirm.address.tel);
        tv_address_detail.setText((mInquiryConfirm.address.province + mInquiryConfirm.address.city + mInquiryConfirm.address.area + mInquiryConfirm.address.address).replace("null", ""));
    }

    private void setupInquiry() {
        // The title is the want_to_buy label, then brand and model, then colour, memory and
        // quantity each after its own label, joined by commas; null fields appear as "null".
        String title = getString(R.string.want_to_buy) + mInquiryConfirm.inquiry.brand + mInquiryConfirm.inquiry.model + "," + getString(R.string.color) + mInquiryConfirm.inquiry.colour + "," + getString(R.string.memory) + mInquiryConfirm.inquiry.memory + "," + getString(R.string.quantity) + mInquiryConfirm.inquiry.number;
        tv_inquiry_title.setText(title);
        // E.g. lowest_price 1000 and highest_price 1500 show as 1000-1500.
        String priceRange = mInquiryConfirm.inquiry.lowest_price + "-" + mInquiryConfirm.inquiry.highest_price;
        tv_inquiry_price_range.setText(priceRange);
        tv_inquiry_des.setText(mInquiryConfirm.inquiry.remarks);
    }

    private void setupBid() {
        // Each badge shows only when its flag is exactly "1"; TextUtils.equals treats null as
        // unequal, so a missing flag hides the badge.
        iv_you.setVisibility(TextUtils.equals(mInquiryConfirm.bid.shop.preferred, "1") ? View.VISIBLE : View.GONE);
        iv_bao.setVisibility(TextUtils.equals(mInquiryConfirm.bid.shop.guarantee, "1") ? View.VISIBLE : View.GONE);
        iv_qi.setVisibility(TextUtils.equals(mInquiryConfirm.bid.shop.enterprise, "1") ? View.VISIBLE : View.GONE);
        tv_contact.setOnClickListener(this);
        tv_bid_seller_name.setText(mInquiryConfirm.bid.shop.name);
        tv_bid_price.setText(mInquiryConfirm.bid.price);
        tv_bid_des.setText(mInquiryConfirm.bid.remarks);
        // The shop logo is loaded into the view and cropped to a circle.
        Glide.with(iv_bid_seller_logo).load(mInquiryConfirm.bid.shop.logo).apply(RequestOptions.circleCropTransform()).into(iv_bid_seller_logo);
        gv_bid_image.getPhotos().clear();
        gv_bid_image.addPhotos(mInquiryConfirm.bid.images);
    }
}
