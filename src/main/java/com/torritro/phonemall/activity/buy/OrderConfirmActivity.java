/*
 * Confirms and places an order, either for cart entries (the cartids extra) or for a single
 * product bought directly (the product_id, sku, sku_info and qty extras), then starts payment.
 * initVoid asks the server for a confirmation summary. It flattens each shop group into a header
 * row, product rows and a locally computed subtotal footer for a multi-type list. It then shows
 * the delivery address, or opens the address picker if the address is incomplete. Tapping pay
 * needs a chosen pay method and a complete address; it creates the order, keeps its number in
 * order_no and calls the WeChat, wallet or Alipay endpoint. A "paysuccess" string on the RxBus
 * opens the order detail for order_no.
 */
package com.torritro.phonemall.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.OrderConfirmBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认界面
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the address picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE = 1000;
    @BindView(R.id.rv_order_confirm)
    RecyclerView rv_order_confirm;
    @BindView(R.id.tv_total_qty)
    TextView tv_total_qty;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;

    private OrderConfirmAdapter mAdapter;

    private LinearLayout ll_address_choose;
    private TextView tv_address_contact_name;
    private TextView tv_address_phone_number;
    private TextView tv_address_detail;

    private OrderConfirmBean mOrderConfirm;

    /**
     * A non-empty value means cart mode, and then the single-product fields below keep their
     * defaults (null strings, qty 0).
     */
    private String mCartIds;
    // 商品ID
    private String mProductId;
    // 商品数量
    private int mQty;
    // 商品规格
    private String mSku;
    /**
     * Read only in direct-buy mode and sent only with addBuyOrder, not with confirmOrder.
     */
    private String mSkuInfo;
    private PayMethodView payMethodView;//支付方式操作类
    /**
     * Set from the create-order response and read by every pay call and by the paysuccess handler;
     * it stays null until an order has been created.
     */
    private String order_no;

    @Override
    protected void initData() {
        mCartIds = getIntent().getStringExtra("cartids");
        // A missing or empty cartids extra selects direct purchase; qty falls back to 1 when the
        // extra is absent.
        if (TextUtils.isEmpty(mCartIds)) {
            mProductId = getIntent().getStringExtra("product_id");
            mSku = getIntent().getStringExtra("sku");
            mSkuInfo = getIntent().getStringExtra("sku_info");
            mQty = getIntent().getIntExtra("qty", 1);
        }

    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.confirm_order);

        tv_go_to_pay.setOnClickListener(this);
        rv_order_confirm.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through setNewData once confirmOrder succeeds.
        mAdapter = new OrderConfirmAdapter(null);

        View header = LayoutInflater.from(this)
                .inflate(R.layout.order_confirm_header, rv_order_confirm, false);
        View footer = LayoutInflater.from(this)
                .inflate(R.layout.order_confirm_footer, rv_order_confirm, false);

        // These views are looked up on the header itself because it is inflated on its own rather
        // than as part of the activity layout.
        ll_address_choose = header.findViewById(R.id.ll_address_choose);
        tv_address_contact_name = header.findViewById(R.id.tv_address_contact_name);
        tv_address_phone_number = header.findViewById(R.id.tv_address_phone_number);
        tv_address_detail = header.findViewById(R.id.tv_address_detail);
        // Placeholder text that stays until setupAddress replaces it with a real address.
        tv_address_detail.setText(R.string.please_input_delivery_address);

        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(footer);
        rv_order_confirm.setAdapter(mAdapter);
        ll_address_choose.setOnClickListener(this);
        // Built from the footer, so the footer has to be inflated before this line.
        payMethodView = new PayMethodView(footer);//初始化支付方式控件
        // publish() gives a ConnectableObservable: the consumer is attached first and connect()
        // then starts the flow, so no event reaches an unattached stream. Both disposables go into
        // compositeDisposable.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault()
                .toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Only the "paysuccess" string acts; any other String event on the bus is ignored.
                // The detail screen receives the stored order_no and type 0.
                if (TextUtils.equals(s, "paysuccess")) {
                    //支付成功，跳转到订单详情
                    Intent intent = new Intent(OrderConfirmActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_detail", order_no);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
        showProgress();
        // Both modes call the same endpoint: in cart mode the product id, qty and sku arguments
        // are null/0 and only mCartIds carries data, and in direct-buy mode mCartIds is empty.
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .confirmOrder(mProductId, mQty, mSku, mCartIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<OrderConfirmBean>>() {
                    @Override
                    public void accept(ResponseData<OrderConfirmBean>
                                                       objectResponseData) throws Exception {
                        hideProgress();
                        // Status 1 is treated as success; any other status only shows the server's
                        // info text as a toast.
                        if (objectResponseData.status == 1) {
                            mOrderConfirm = objectResponseData.data;
                            tv_total_qty.setText(getString(R.string.sub_total_count_value,
                                    mOrderConfirm.totalQty));
                            // The formatter always gives two decimals, so for example a
                            // totalAmount of 12.5 is shown as the RMB string followed by "12.50".
                            String amountText = getString(R.string.RMB)
                                    + new DecimalFormat("0.00").format(mOrderConfirm.totalAmount);
                            tv_total_amount.setText(amountText);
                            // Each shop group adds, in order, its ConfirmItem as a header row, its
                            // product rows, then an Extra footer. Two shops with 2 and 1 products
                            // give 7 rows: header, 2 products, footer, header, 1 product, footer.
                            List<MultiItemEntity> data = new ArrayList<>();
                            for (OrderConfirmBean.ConfirmItem item : mOrderConfirm.confirmItems) {
                                data.add(item);
                                data.addAll(item.productItems);
                                OrderConfirmBean
                                        .Extra extra = new OrderConfirmBean.Extra();
                                // Subtotals are recomputed here by parsing the string fields. For
                                // example, quantities "2" and "3" with subtotals "10.00" and
                                // "4.50" give subQty 5 and subTotal 14.5. A non-numeric string
                                // throws, which RxJava passes to the error consumer.
                                for (OrderConfirmBean.ProductItem p : item.productItems) {
                                    extra.subQty += Integer.parseInt(p.productQty);
                                    extra.subTotal += Float.parseFloat(p.subTotal);
                                }
                                data.add(extra);
                            }
                            mAdapter.setNewData(data);
                            // The address counts as incomplete when it is null or any one of its
                            // six fields is empty. In that case the picker opens at once;
                            // otherwise the header is filled in.
                            if (mOrderConfirm.address == null ||
                                    TextUtils.isEmpty(mOrderConfirm.address.province) ||
                                    TextUtils.isEmpty(mOrderConfirm.address.city) ||
                                    TextUtils.isEmpty(mOrderConfirm.address.area) ||
                                    TextUtils.isEmpty(mOrderConfirm.address.address) ||
                                    TextUtils.isEmpty(mOrderConfirm.address.tel) ||
                                    TextUtils.isEmpty(mOrderConfirm.address.consignee)) {
                                pickAddress();
                            } else {
                                setupAddress();
                            }
                        } else {
                            showToast(objectResponseData.info);
                        }
                    }
                }, setThrowableConsumer("confirmOrder")));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_choose:
                pickAddress();
                break;
            case R.id.tv_go_to_pay:
                // A pay-method type of 0 means nothing has been chosen; the toast asks the user to
                // pick a payment method and no order is created.
                if (payMethodView.getpaymethodtype() == 0) {
                    showToast("请选择支付方式");
                    return;
                }
                // Until confirmOrder has succeeded mOrderConfirm is null, and tapping pay does
                // nothing.
                if (mOrderConfirm != null) {
                    // Repeats the load-time completeness check, so an incomplete address picked
                    // later sends the user back to the picker instead of placing the order.
                    if (mOrderConfirm.address == null ||
                            TextUtils.isEmpty(mOrderConfirm.address.province) ||
                            TextUtils.isEmpty(mOrderConfirm.address.city) ||
                            TextUtils.isEmpty(mOrderConfirm.address.area) ||
                            TextUtils.isEmpty(mOrderConfirm.address.address) ||
                            TextUtils.isEmpty(mOrderConfirm.address.tel) ||
                            TextUtils.isEmpty(mOrderConfirm.address.consignee)) {
                        pickAddress();
                    } else {
                        showProgress();
                        // Wrapping the request in just(true).flatMap means the request is chosen
                        // and built at subscription time. An empty mCartIds picks addBuyOrder with
                        // the single-product fields; otherwise addOrder uses the cart ids. Both
                        // send the selected address id.
                        compositeDisposable.add(Observable.just(true).flatMap(new
                                                                                      Function<Boolean,
                                        ObservableSource<ResponseData<OrderBean>>>() {
                                    @Override
                                    public ObservableSource<ResponseData<OrderBean>>
                                    apply(Boolean aBoolean) throws Exception {
                                        return TextUtils.isEmpty(mCartIds) ? RestApi.getInstance().torriTroService()
                                                .addBuyOrder(mOrderConfirm.address.id, mProductId, mQty, mSku,
                                                        mSkuInfo) : RestApi.getInstance().torriTroService()
                                                .addOrder(mOrderConfirm.address.id, mCartIds);
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<OrderBean>>() {
                                               @Override
                                               public void accept(ResponseData<OrderBean>
                                                                                  objectResponseData) throws Exception {
                                                   hideProgress();
                                                   if (objectResponseData.status == 1) {
                                                       // Kept in a field because the pay calls below and
                                                       // the paysuccess consumer registered in initVoid
                                                       // both read it.
                                                       order_no=objectResponseData.data.order_no;
                                                       // The order is already created at this point. A
                                                       // pay-method value that matches none of the cases
                                                       // starts no payment.
                                                       switch (payMethodView.getpaymethodtype()) {
                                                           case PayMethodView.WECHAT:
                                                               //微信支付
                                                              showProgress();
                                                               compositeDisposable.add(RestApi.getInstance()
                                                                       .torriTroService().orderWechatPay(order_no)
                                                                       .subscribeOn(Schedulers.io())
                                                                       .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                                                                           @Override
                                                                           public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                                                               hideProgress();
                                                                               if (infoDataResponseData.status==1){
                                                                                   //调起app
                                                                                   WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                                                               }
                                                                               else {
                                                                                   showToast(infoDataResponseData.info);
                                                                               }
                                                                           }
                                                                       }, setThrowableConsumer("orderWechatPay")));
                                                               break;
                                                           // The server's info text is shown whatever the
                                                           // status. On status 1, posting "paysuccess" reaches
                                                           // the bus subscriber from initVoid, which opens the
                                                           // order detail, and then this screen finishes.
                                                           case PayMethodView.WALLET://余额支付
                                                               compositeDisposable.add(RestApi.getInstance()
                                                                       .torriTroService().orderBalance(order_no)
                                                                       .subscribeOn(Schedulers.io())
                                                                       .observeOn(AndroidSchedulers.mainThread())
                                                                       .subscribe(new Consumer<ResponseData<Object>>() {
                                                                           @Override
                                                                           public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                                                               showToast(objectResponseData.info);
                                                                               if (objectResponseData.status==1){
                                                                                   RxBus.getDefault().post("paysuccess");
                                                                                   finish();
                                                                               }
                                                                           }
                                                                       }, setThrowableConsumer("orderBalance")));
                                                               break;
                                                           case PayMethodView.ALIPAY://支付宝
                                                               compositeDisposable.add(RestApi.getInstance()
                                                                       .torriTroService().orderAlipayPay(order_no)
                                                                       .subscribeOn(Schedulers.io())
                                                                       .observeOn(AndroidSchedulers.mainThread())
                                                                       .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                                                           @Override
                                                                           public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                                                               if (infoDataResponseData.status==1){
                                                                                   // The Alipay call returns a Disposable, which is
                                                                                   // tracked with the activity's other subscriptions.
                                                                                   // It receives the signed info string from the server
                                                                                   // together with this activity.
                                                                                   compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, OrderConfirmActivity.this));
                                                                               }
                                                                               else {
                                                                                   showToast(infoDataResponseData.info);
                                                                               }
                                                                           }
                                                                       }, setThrowableConsumer("orderAlipayPay")));
                                                               break;
                                                       }
                                                   } else {
                                                       showToast(objectResponseData.info);
                                                   }
                                               }
                                           }, new Consumer<Throwable>() {
                                               @Override
                                               public void accept(Throwable throwable)
                                                       throws Exception {
                                                   hideProgress();
                                                   setThrowableConsumer("addOrder").accept(throwable);
                                               }
                                           }
                                ));

                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Acts only on an OK result from the address picker after the summary has loaded; a
        // cancelled pick keeps the previous address. An OK result is expected to carry data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && mOrderConfirm != null) {
            // The picker returns the chosen AddressBean as a Serializable under "address"; it
            // replaces the summary's address, which the pay check and addOrder/addBuyOrder then
            // use.
            mOrderConfirm.address = (AddressBean) data.getSerializableExtra("address");
            setupAddress();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the address list in "edit" mode for a result under REQUEST_CODE; onActivityResult
     * handles the choice.
     */
    private void pickAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        goForResult(AddressManageActivity.class, REQUEST_CODE, bundle);
    }

    /**
     * Requires mOrderConfirm and its address to be non-null; both callers only reach this after
     * those are set.
     */
    private void setupAddress() {
        tv_address_contact_name.setText(mOrderConfirm.address.consignee);
        tv_address_phone_number.setText(mOrderConfirm.address.tel);
        // String concatenation turns null parts into the text "null", which replace removes. For
        // example, province "A", city null, area "B" and address "C" give "AnullBC", shown as
        // "ABC".
        tv_address_detail.setText((mOrderConfirm.address.province + mOrderConfirm.address.city +
                mOrderConfirm.address.area + mOrderConfirm.address.address).replace("null",""));
    }


    /**
     * Renders the flattened rows with three layouts keyed by item type. The casts in the bind
     * methods assume ConfirmItem, ProductItem and Extra report TYPE_HEADER, TYPE_PRODUCT and
     * TYPE_FOOTER respectively.
     */
    private static class OrderConfirmAdapter extends
            BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        private static final int TYPE_HEADER = 0x00000000;
        private static final int TYPE_PRODUCT = 0x00000001;
        private static final int TYPE_FOOTER = 0x00000002;

        /**
         * One formatter per adapter with a fixed two-decimal pattern, so 3.5 is shown as "3.50".
         */
        private DecimalFormat decimalFormat = new DecimalFormat("0.00");

        OrderConfirmAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_HEADER, R.layout.order_confirm_item_header);
            addItemType(TYPE_PRODUCT, R.layout.order_confirm_product_item);
            addItemType(TYPE_FOOTER, R.layout.order_confirm_item_footer);
        }


        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // The branch follows the row's view type, which comes from the item's type registered
            // through addItemType in the constructor.
            switch (helper.getItemViewType()) {
                case TYPE_HEADER:
                    bindHeader(helper, item);
                    break;
                case TYPE_PRODUCT:
                    bindProduct(helper, item);
                    break;
                case TYPE_FOOTER:
                    bindFooter(helper, item);
                    break;
                default:
                    break;
            }
        }


        private void bindHeader(BaseViewHolder helper, MultiItemEntity item) {
            OrderConfirmBean.ConfirmItem c = (OrderConfirmBean.ConfirmItem) item;
            ImageView iv_shop_logo = helper.getView(R.id.iv_shop_logo);
            // The shop logo is loaded with a circle crop; the product image below is not.
            Glide.with(iv_shop_logo).load(c.shopLogo).apply(RequestOptions
                    .circleCropTransform()).into(iv_shop_logo);
            helper.setText(R.id.tv_shop_name, c.shopName);
        }

        private void bindProduct(BaseViewHolder helper, MultiItemEntity item) {
            OrderConfirmBean.ProductItem p = (OrderConfirmBean.ProductItem) item;
            ImageView iv_product_image = helper.getView(R.id.iv_product_image);
            Glide.with(iv_product_image).load(p.product.image).into(iv_product_image);
            // The price string is shown as received; the quantity gets an "x" prefix, so "2" is
            // shown as "x2".
            helper.setText(R.id.tv_product_name, p.product.name)
                    .setText(R.id.tv_product_spec, p.skuInfo)
                    .setText(R.id.tv_product_price, p.price)
                    .setText(R.id.tv_product_qty, "x" + p.productQty);
        }

        private void bindFooter(BaseViewHolder helper, MultiItemEntity item) {
            OrderConfirmBean.Extra e = (OrderConfirmBean.Extra) item;
            // Shows the subtotals computed in initVoid: with subQty 5 and subTotal 14.5, the count
            // goes into the sub_total_count_value string and the amount is shown as "14.50".
            helper.setText(R.id.tv_sub_total_count, helper.itemView.getContext()
                    .getString(R.string.sub_total_count_value, e.subQty))
                    .setText(R.id.tv_sub_total_amount, decimalFormat.format(e.subTotal));
        }
    }
}
