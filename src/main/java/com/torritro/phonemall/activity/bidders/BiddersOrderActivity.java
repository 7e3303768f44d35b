/*
 * Shows a confirm-order screen for buying one auction item. The item's image, name, colour and
 * fixed price arrive through the launching Bundle and fill the product and total rows, with the
 * quantity fixed at one. On start it fetches the address list and the default address together,
 * then fills the address block from the default; the picker can replace that address, and its
 * choice lands in onActivityResult. mDefaultAddress and address_id are the shared state that the
 * pay button checks and sends. Paying first creates an order from product_id and address_id, then
 * requests payment data for the returned order number through the chosen method.
 */
package com.torritro.phonemall.activity.bidders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 确认订单
 *
 */

public class BiddersOrderActivity extends BaseActivity {

    /**
     * Tapping this row opens the address picker through onClick.
     */
    @BindView(R.id.ll_address_choose)
    LinearLayout ll_address_choose;
    @BindView(R.id.tv_address_contact_name)
    TextView tv_address_contact_name;
    @BindView(R.id.tv_address_phone_number)
    TextView tv_address_phone_number;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;

    @BindView(R.id.iv_product_image)
    ImageView iv_product_image;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_spec)
    TextView tv_product_spec;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_qty)
    TextView tv_product_qty;

    @BindView(R.id.tv_sub_total_amount)
    TextView tv_sub_total_amount;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    /**
     * Taps here route to onClick, which checks the pay method and the address before any order is
     * created.
     */
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;

    /**
     * onClick treats a getpaymethodtype value of 0 as no method chosen and asks the user to pick
     * one.
     */
    private PayMethodView payMethodView;

    /**
     * Address the order ships to: the server default after loading, or the one returned by the
     * picker. It stays null until either arrives, and while it is null the pay button opens the
     * picker instead of ordering.
     */
    private AddressBean mDefaultAddress;

    /**
     * Updated to mDefaultAddress.id each time that field is set; this is the value sent with
     * addProductAuctionOrder.
     */
    private String address_id; // 地址ID

    /**
     * Request code for the address picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE = 1000;

    /**
     * All five come from the launching Bundle. image_list is the source Glide loads, fixed_price
     * is shown unchanged as the price and both totals, and product_id identifies the item when
     * ordering.
     */
    private String image_list,goods_name,color,fixed_price,product_id; // 商品图片

    /**
     * Order number from the order-creation response, passed to whichever payment request follows.
     */
    private String order_no;
    /**
     * Copies the item fields out of the launching Bundle; initVoid reads them to fill the product
     * rows.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        image_list = bundle.getString("image_list");
        goods_name = bundle.getString("goods_name");
        color = bundle.getString("color");
        fixed_price = bundle.getString("fixed_price");
        product_id = bundle.getString("product_id");
    }
    @Override
    protected int mainLayout() {
        return R.layout.activity_bidders_order;
    }

    /**
     * Fills the title and product rows from the Bundle fields, then loads addresses. The progress
     * shown before the request is hidden in both the success consumer and the error consumer.
     */
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(BiddersOrderActivity.this, R.string.confirm_order);

        payMethodView = new PayMethodView(this);

        Glide.with(iv_product_image).load(image_list).into(iv_product_image);
        tv_product_name.setText(goods_name);
        tv_product_spec.setText("颜色:"+color);
        tv_product_price.setText(fixed_price);
        // Quantity is always one, so the subtotal and total below both reuse fixed_price as is.
        tv_product_qty.setText("x1");
        tv_sub_total_amount.setText(fixed_price);
        tv_total_amount.setText(fixed_price);
        showProgress();
        // zip waits for both address requests and emits one Pair, with the list first and the
        // default second; if either request fails, the error consumer runs instead. Only the
        // second element is used below, and the subscription is kept in compositeDisposable.
        compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getAddresses(),
                RestApi.getInstance().torriTroService().getDefaultAddresses(), new BiFunction<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>, Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>>>() {
            @Override
            public Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>> apply(ResponseData<ListData<AddressBean>> listDataResponseData, ResponseData<InfoData<AddressBean>> infoDataResponseData) throws Exception {
                return new Pair<>(listDataResponseData, infoDataResponseData);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>>>() {
                    @Override
                    public void accept(Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>> addressPair) throws Exception {
                        hideProgress();
                        assert addressPair.second != null;
                        assert addressPair.first != null;
                        // Fills the block only on status 1 with a default present. A success with
                        // no default leaves the block empty and mDefaultAddress null, and any
                        // other status shows the server's message.
                        if (addressPair.second.status == 1 && addressPair.second.data.info != null) {
                            mDefaultAddress = addressPair.second.data.info;
                            tv_address_contact_name.setText(mDefaultAddress.consignee);
                            tv_address_phone_number.setText(mDefaultAddress.tel);
                            // The detail line joins province, city, area and street with no
                            // separator, as onActivityResult does.
                            tv_address_detail.setText(mDefaultAddress.province + mDefaultAddress.city + mDefaultAddress.area + mDefaultAddress.address);
                            address_id = mDefaultAddress.id;
                        } else if (addressPair.second.status != 1) {
                            showToast(addressPair.second.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                        showToast("地址加载失败");
                    }
                }));
    }

    /**
     * Handles both bound clickable views. For the pay button the checks run in order: a pay method
     * must be chosen, then an address must exist, then all seven of its fields must be non-empty.
     * A failed address check opens the picker instead of placing the order.
     */
    @OnClick({R.id.ll_address_choose, R.id.tv_go_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_choose:
                pickAddress();
                break;
            case R.id.tv_go_to_pay:
                if (payMethodView.getpaymethodtype() == 0) {
                    showToast("请选择支付方式");
                } else if (mDefaultAddress == null) {
                    pickAddress();
                } else {
                    // Any blank field counts as incomplete. For example, a default address with an
                    // empty tel sends the user to the picker rather than to ordering.
                    if (mDefaultAddress.address == null || TextUtils.isEmpty(mDefaultAddress.address)
                            || TextUtils.isEmpty(mDefaultAddress.area) || TextUtils.isEmpty(mDefaultAddress.city)
                            || TextUtils.isEmpty(mDefaultAddress.consignee) || TextUtils.isEmpty(mDefaultAddress.id)
                            || TextUtils.isEmpty(mDefaultAddress.province) || TextUtils.isEmpty(mDefaultAddress.tel)) {
                        pickAddress();
                    } else {
                        showProgress();
                        // The order is created first because every payment request needs the
                        // order_no from this response, so the payments start inside its success
                        // consumer rather than in parallel.
                        compositeDisposable.add(RestApi.getInstance().torriTroService().addProductAuctionOrder(product_id,address_id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<OrderBean>>() {
                                    @Override
                                    public void accept(ResponseData<OrderBean> objectResponseData) throws Exception {
                                        hideProgress();
                                        if (objectResponseData.status == 1) {
                                            order_no = objectResponseData.data.order_no;
                                            // The method is read again when the response arrives,
                                            // so the selection at that moment decides the payment.
                                            // A value that matches none of the three cases starts
                                            // no payment.
                                            switch (payMethodView.getpaymethodtype()) {
                                                case PayMethodView.ALIPAY:
                                                    // Alipay: on status 1 the string in data.info is
                                                    // handed to Alipay.alipay with this activity, and
                                                    // the disposable it returns joins
                                                    // compositeDisposable.
                                                    compositeDisposable.add(RestApi.getInstance().torriTroService().auctionOrderAlipayPay(order_no)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                                                @Override
                                                                public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                                                    if (infoDataResponseData.status == 1) {
                                                                        compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, BiddersOrderActivity.this));
                                                                    } else {
                                                                        showToast(infoDataResponseData.info);
                                                                    }
                                                                }
                                                            }, setThrowableConsumer("orderAlipayPay")));
                                                    break;
                                                // WeChat: on status 1 the WXOrderBean in data.info
                                                // is handed to WechatPay.pay with mContext cast to
                                                // Activity.
                                                case PayMethodView.WECHAT:
                                                    showProgress();
                                                    compositeDisposable.add(RestApi.getInstance().torriTroService().auctionOrderWechatPay(order_no)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                                                                @Override
                                                                public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                                                    hideProgress();
                                                                    if (infoDataResponseData.status == 1) {
                                                                        WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                                                    } else {
                                                                        showToast(infoDataResponseData.info);
                                                                    }
                                                                }
                                                            }, setThrowableConsumer("orderWechatPay")));
                                                    break;
                                                // Wallet balance: the server's message is shown
                                                // whatever the status. Only on status 1 is
                                                // "paysuccess" posted on RxBus and the screen
                                                // closed.
                                                case PayMethodView.WALLET:
                                                    compositeDisposable.add(RestApi.getInstance().torriTroService().auctionOrderBalancePay(order_no)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Consumer<ResponseData<Object>>() {
                                                                @Override
                                                                public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                                                    showToast(objectResponseData.info);
                                                                    if (objectResponseData.status == 1){
                                                                        RxBus.getDefault().post("paysuccess");
                                                                        finish();
                                                                    }
                                                                }
                                                            }, setThrowableConsumer("orderBalance")));
                                                    break;
                                            }
                                        } else {
                                            showToast(objectResponseData.info);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // A failed order call shows a fixed order-failed toast rather
                                    // than a server message, and no payment is attempted.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        hideProgress();
                                        showToast("下单失败");
                                    }
                                }));
                    }
                }
                break;
        }
    }

    /**
     * Accepts only a RESULT_OK result for REQUEST_CODE. The picker's choice arrives as the
     * Serializable extra "address", replaces mDefaultAddress and address_id, and is redrawn in the
     * same format as the initial load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            mDefaultAddress = (AddressBean) data.getSerializableExtra("address");
            tv_address_contact_name.setText(mDefaultAddress.consignee);
            tv_address_phone_number.setText(mDefaultAddress.tel);
            tv_address_detail.setText(mDefaultAddress.province + mDefaultAddress.city + mDefaultAddress.area + mDefaultAddress.address);
            address_id = mDefaultAddress.id;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens AddressManageActivity with type "edit" for a result under REQUEST_CODE; the choice
     * comes back through onActivityResult.
     */
    private void pickAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        goForResult(AddressManageActivity.class, REQUEST_CODE, bundle);
    }
}
