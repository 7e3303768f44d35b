/*
 * Shows one order's detail screen and drives its actions. The order passed in the launch Intent
 * supplies only the order number: getOrderDetail fetches the full order and address from the
 * server, stores them in myorder and myaddress, then calls initView. initView sets which buttons
 * and rows are visible from the type extra and the order's status strings. onClick turns those
 * buttons into server calls, chats, dialer or web views, and child screens. Results come back
 * through onActivityResult, which either reloads the detail or closes this screen with RESULT_OK
 * and the back Intent.
 */
package com.torritro.phonemall.activity.mine.askorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.AskOrderChildAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.AskOrderDetailData;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.PayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

/**
 * Handles clicks in two ways. ButterKnife routes clicks from the ids listed on onClick. The pay
 * dialog's views register this activity as their View.OnClickListener directly, and that is why
 * the class implements the interface.
 */
public class AskOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys. KEY_ORDER_DETAIL must hold a Serializable AskOrderBean, or initVoid finishes at
     * once. KEY_ORDER_TYPE holds the string that picks initView's branch.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    public static final String KEY_ORDER_TYPE = "type";
    public static final String KEY_ORDER_ADDRESS = "order_address";

    /**
     * These are ButterKnife-bound views from activity_order_detail. Most are action buttons or
     * rows whose visibility initView rewrites for each order status.
     */
    @BindView(R.id.order_item_btn_cancel_refound)
    TextView cancel_refound;
    @BindView(R.id.order_detail_lly_maijia)
    LinearLayout order_detail_lly_maijia;
    @BindView(R.id.order_item_btn_shop)
    TextView lianxi_shop;
    @BindView(R.id.order_detail_lly_maijia_text)
    TextView maijia_text;
    @BindView(R.id.btn_lly)
    LinearLayout btn_lly;
    @BindView(R.id.to_kefu)
    LinearLayout to_kefu;
    @BindView(R.id.order_detail_lly_jubao)
    LinearLayout order_detail_lly_jubao;
    @BindView(R.id.order_detail_lly_tel)
    LinearLayout order_detail_lly_tel;
    @BindView(R.id.to_more)
    LinearLayout to_more;
    @BindView(R.id.diver_01)
    TextView diver_01;
    @BindView(R.id.diver_02)
    TextView diver_02;

    @BindView(R.id.order_item_confrom_fa)
    TextView fahuo;

    /**
     * Pay dialog state. These fields stay null until showPayDialog runs, and the dialog-id cases
     * in onClick use dialog, so those cases only come up after the dialog has been shown.
     */
    private PayDialog dialog;
    private ImageView dialog_close;
    private LinearLayout alipay_llt, wechat_llt, wallet_llt;

    @BindView(R.id.order_item_store_head)
    ImageView storeheadurl;
    @BindView(R.id.order_item_store_name)
    TextView storename;
    @BindView(R.id.order_item_store_money)
    TextView money;
    @BindView(R.id.order_item_store_number)
    TextView number;
    @BindView(R.id.order_item_store_jifen)
    TextView jifen;

    @BindView(R.id.order_item_btn_pinglun)
    TextView pinglun;
    @BindView(R.id.order_item_btn_shouhou)
    TextView shouhou;
    @BindView(R.id.order_item_btn_pay)
    TextView pay;
    @BindView(R.id.order_item_btn_refund)
    TextView refund;
    @BindView(R.id.order_item_btn_cancel)
    TextView cancel;
    @BindView(R.id.order_item_btn_confirm)
    TextView confirm;
    @BindView(R.id.order_item_btn_wuliu)
    TextView wuliu;

    @BindView(R.id.order_detail_orderid)
    TextView orderno;
    @BindView(R.id.order_detail_status)
    TextView status;
    @BindView(R.id.order_detail_lly)
    LinearLayout wuliully;
    @BindView(R.id.order_detail_wuliu_img)
    ImageView wuliu_img;
    @BindView(R.id.order_detail_wuliu_msg)
    TextView wuliumsg;
    @BindView(R.id.order_detail_endtime)
    TextView endtime;
    @BindView(R.id.order_detail_address_name)
    TextView add_name;
    @BindView(R.id.order_detail_address_tel)
    TextView add_tel;
    @BindView(R.id.order_detail_address_add)
    TextView add_add;

    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.order_item_confrom_tui)
    TextView tuikuan;
    @BindView(R.id.order_item_confrom_tui_no)
    TextView no_tui;
    @BindView(R.id.order_detail_tuiwuliu)
    LinearLayout tuiwuliu;

    /**
     * Comes from the KEY_ORDER_TYPE extra. The value "product" selects the first big branch of
     * initView and the shop-side targets for chat and phone. Any other value, such as "bid",
     * selects the other branch.
     */
    public String type;

    /**
     * Starts as the bean from the launch Intent. Each successful getOrderDetail replaces it with
     * the server's orderInfo, so every later action reads the refreshed copy.
     */
    private AskOrderBean myorder;
    /**
     * Stays null until getOrderDetail succeeds. initView and the after-sales button both read it,
     * so they depend on that first fetch.
     */
    private AddressBean myaddress;

    AskOrderChildAdapter child;
    /**
     * Built once in initVoid and carrying the same "type" extra. Every setResult(RESULT_OK, back)
     * hands it back, so the caller learns which kind of order changed.
     */
    private Intent back;

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * Order matters here. myorder and type must be set before getOrderDetail, because its callback
     * runs initView, which reads both. The order number is shown right away from the Intent copy,
     * before the server answers.
     */
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,
                getResources().getString(R.string.order_detail));
        Intent intent = getIntent();
        // Without an order bean there is nothing to load, so the screen closes immediately instead
        // of waiting on a request it cannot make.
        if (intent != null && intent.getSerializableExtra(KEY_ORDER_DETAIL) != null) {
            myorder = (AskOrderBean) intent.getSerializableExtra(KEY_ORDER_DETAIL);
            type = intent.getStringExtra(KEY_ORDER_TYPE);
            orderno.setText("订单号:" + myorder.order_no);
            getOrderDetail(myorder.order_no);
            // Created only on the success path. Every later setResult depends on initVoid having
            // reached this point.
            back = new Intent();
            back.putExtra("type", type);
        } else {
            finish();
        }


    }

    /**
     * Runs after each successful fetch, including the reload that follows a request-code-1 result.
     * It fills in the shared header and address, applies a few defaults, then lets one status
     * branch override visibilities. Any view a branch does not touch keeps the visibility it had
     * from the layout or from an earlier call.
     */
    public void initView() {
        Glide.with(mContext)
                .load(myorder.shop_info.logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(storeheadurl);
        storename.setText(myorder.shop_info.name);

        add_name.setText(myaddress.consignee);
        add_tel.setText(myaddress.tel);
        // Strips every literal "null" substring from the server's address text. For example,
        // "nullRoad 5" becomes "Road 5".
        add_add.setText(myaddress.address.replace("null", ""));

        number.setText("小计：");
        // Concatenating with an empty string turns subtotal into its text form whatever its
        // numeric type is.
        money.setText("" + myorder.subtotal);

        // For "bid" orders, the contact row is relabelled as contacting the buyer. The row's click
        // handler then chats with myorder.mid rather than the shop.
        if (type.equals("bid")) {
            maijia_text.setText("联系买家");
        }
        // Defaults before the status branches. The extra row is hidden, the phone row and its
        // divider are shown, and the shop-contact button is hidden. Branches re-show these where
        // their status needs them.
        to_more.setVisibility(View.GONE);
        diver_02.setVisibility(View.VISIBLE);
        order_detail_lly_tel.setVisibility(View.VISIBLE);

        lianxi_shop.setVisibility(View.GONE);


        // For product orders, visibility is keyed on the display text in order_status. Exact
        // string equality is used, so any wording the server sends that is not listed falls to the
        // final else branch.
        if (type.equals("product")) {
            // Awaiting payment. Only pay (which opens the pay dialog) and cancel (which calls
            // canceledProductBuyOrder) are left visible.
            if (myorder.order_status.equals("等待付款")) {
                Log.d("状态状态", "11111");
                status.setText("买家未付款");
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);

            } else if (myorder.order_status.equals("等待发货")) {
                status.setText("卖家未发货");
                wuliully.setVisibility(View.VISIBLE);
                wuliumsg.setText("中标时间  " + myorder.product_info.bid_time);
                wuliu_img.setImageResource(R.mipmap.order_detai_zhongbiao);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                cancel.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                cancel.setTextColor(getResources().getColor(R.color.color_1054D9));

                to_more.setVisibility(View.VISIBLE);

                order_detail_lly_maijia.setVisibility(View.VISIBLE);
                btn_lly.setVisibility(View.VISIBLE);
            } else if (myorder.order_status.equals("已发货")) {
                status.setText("卖家已发货");
                endtime.setText("还剩自动确认");
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.VISIBLE);
                // The refund button is shown only when refund_status is "0". For any other value
                // its visibility is left as it was.
                if (myorder.refund_status.equals("0")) {
                    refund.setVisibility(View.VISIBLE);
                }
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));
            } else if (myorder.order_status.equals("申请退款中")) {
                // TextUtils.isEmpty already counts null as empty, so the refund-logistics row
                // shows only for a non-empty refund_shipping_url. That is the same guard the row's
                // click handler depends on.
                if ((myorder.refund_shipping_url != null) && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                status.setText("申请退款中");
                // In this branch the logistics row depends on shipping_no. Its click handler
                // checks shipping_url instead, so if the row is shown and the URL is empty, the
                // click ends in the "没有物流信息" toast.
                if ((myorder.shipping_no != null) && !TextUtils.isEmpty(myorder.shipping_no)) {
                    wuliully.setVisibility(View.VISIBLE);
                } else {
                    wuliully.setVisibility(View.GONE);
                }
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);

                to_more.setVisibility(View.VISIBLE);

                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));
                to_kefu.setVisibility(View.VISIBLE);
                cancel_refound.setVisibility(View.VISIBLE);

            } else if (myorder.order_status.equals("交易成功")) {
                status.setText("交易成功");
                endtime.setVisibility(View.GONE);
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                to_more.setVisibility(View.VISIBLE);

                lianxi_shop.setVisibility(View.VISIBLE);
            } else if (myorder.order_status.equals("已取消")) {
                status.setText("已取消");
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                cancel.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                cancel.setTextColor(getResources().getColor(R.color.color_1054D9));
                btn_lly.setVisibility(View.VISIBLE);
            } else if (myorder.order_status.equals("维权中")) {
                if ((myorder.refund_shipping_url != null) && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                if ((myorder.shipping_url != null) && !TextUtils.isEmpty(myorder.shipping_url)) {
                    wuliully.setVisibility(View.VISIBLE);
                } else {
                    wuliully.setVisibility(View.GONE);
                }
                status.setText("维权中");
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                no_tui.setVisibility(View.GONE);

                tuikuan.setVisibility(View.GONE);

                tuikuan.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                tuikuan.setTextColor(getResources().getColor(R.color.color_1054D9));
            } else {
                if (myorder.order_status.equals("商家已退款")) {
                    status.setText("已退款");
                } else {
                    status.setText(myorder.order_status);
                }
                if ((myorder.refund_shipping_url != null) && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }

                to_kefu.setVisibility(View.VISIBLE);
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                to_more.setVisibility(View.GONE);
                // For example, order_status_name "payed" with refund_status "0" shows refund and
                // hides cancel-refund, customer service, shop contact and more. A refund_status of
                // "1" flips all five. Other refund_status values leave the defaults set just
                // above.
                if (myorder.order_status_name.equals("payed")) {//已付款
                    if (myorder.refund_status.equals("1")) {//申请退款中
                        refund.setVisibility(View.GONE);
                        cancel_refound.setVisibility(View.VISIBLE);
                        to_kefu.setVisibility(View.VISIBLE);
                        lianxi_shop.setVisibility(View.VISIBLE);
                        to_more.setVisibility(View.VISIBLE);
                    }
                    if (myorder.refund_status.equals("0") || myorder.refund_status.equals("3")) {//未申请退款/拒绝退款
                        refund.setVisibility(View.VISIBLE);
                        cancel_refound.setVisibility(View.GONE);
                        to_kefu.setVisibility(View.GONE);
                        lianxi_shop.setVisibility(View.GONE);
                        to_more.setVisibility(View.GONE);
                    }
                } else if (myorder.order_status_name.equals("shipped")) {//已发货
                    wuliu.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.VISIBLE);
                    if (myorder.refund_status.equals("1")) {//申请退款中
                        refund.setVisibility(View.GONE);
                        cancel_refound.setVisibility(View.VISIBLE);
                        to_kefu.setVisibility(View.VISIBLE);
                        lianxi_shop.setVisibility(View.VISIBLE);
                        to_more.setVisibility(View.VISIBLE);
                    }
                    if (myorder.refund_status.equals("0") || myorder.refund_status.equals("3")) {//未申请退款/拒绝退款
                        refund.setVisibility(View.VISIBLE);
                        cancel_refound.setVisibility(View.GONE);
                        to_kefu.setVisibility(View.GONE);
                        lianxi_shop.setVisibility(View.GONE);
                        to_more.setVisibility(View.GONE);
                    }
                } else if (myorder.order_status_name.equals("complete")) {//完成
                    to_more.setVisibility(View.VISIBLE);
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    shouhou.setVisibility(View.GONE);

                    lianxi_shop.setVisibility(View.VISIBLE);
                }
                // This runs after the status-name block and overrides it. If order_status is not
                // exactly "申请退款", cancel-refund is hidden even when refund_status "1" made it
                // visible above.
                if (myorder.order_status.equals("申请退款")) {
                    cancel_refound.setVisibility(View.VISIBLE);
                } else {
                    cancel_refound.setVisibility(View.GONE);
                }
                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));
            }
        } else {
            // During a refund request, both refund decision buttons are shown and styled, together
            // with customer service and any logistics rows that have URLs.
            if (myorder.order_status.equals("申请退款中")) {
                status.setText("申请退款中");

                if ((myorder.refund_shipping_url != null) && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                if ((myorder.shipping_url != null) && !TextUtils.isEmpty(myorder.shipping_url)) {
                    wuliully.setVisibility(View.VISIBLE);
                } else {
                    wuliully.setVisibility(View.GONE);
                }
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);

                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                no_tui.setVisibility(View.VISIBLE);
                tuikuan.setVisibility(View.VISIBLE);
                tuikuan.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                tuikuan.setTextColor(getResources().getColor(R.color.color_1054D9));

                to_kefu.setVisibility(View.VISIBLE);

            } else if (myorder.order_status.equals("等待发货")) {
                status.setText("等待发货");
                wuliully.setVisibility(View.VISIBLE);
                wuliumsg.setText("中标时间  " + myorder.product_info.bid_time);
                wuliu_img.setImageResource(R.mipmap.order_detai_zhongbiao);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                no_tui.setVisibility(View.GONE);
                tuikuan.setVisibility(View.GONE);
                fahuo.setVisibility(View.VISIBLE);
                tuikuan.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                tuikuan.setTextColor(getResources().getColor(R.color.color_1054D9));
            } else if (myorder.order_status.equals("等待付款")) {
                status.setText("等待付款");
                wuliully.setVisibility(View.VISIBLE);
                wuliumsg.setText("中标时间  " + myorder.product_info.bid_time);
                wuliu_img.setImageResource(R.mipmap.order_detai_zhongbiao);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
            } else if (myorder.order_status.equals("已发货")) {
                // Shipped. Every action button is hidden, including ship, so the buyer side drives
                // the next step.
                status.setText("已发货");
                endtime.setText("还剩自动确认");
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                fahuo.setVisibility(View.GONE);
                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));
            } else if (myorder.order_status.equals("交易成功")) {
                status.setText("交易成功");
                endtime.setVisibility(View.GONE);
                wuliumsg.setText("查看物流");
                wuliu_img.setImageResource(R.mipmap.order_detai_wuliu);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                pinglun.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                pinglun.setTextColor(getResources().getColor(R.color.color_1054D9));
            } else if (myorder.order_status.equals("已取消")) {
                status.setText("已取消");
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                cancel.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                cancel.setTextColor(getResources().getColor(R.color.color_1054D9));
            } else {
                if (myorder.order_status.equals("商家已退款")) {
                    status.setText("已退款");
                } else {
                    status.setText(myorder.order_status);
                }

                if ((myorder.refund_shipping_url != null) && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                if ((myorder.shipping_url != null) && !TextUtils.isEmpty(myorder.shipping_url)) {
                    wuliully.setVisibility(View.VISIBLE);
                } else {
                    wuliully.setVisibility(View.GONE);
                }
                wuliumsg.setText("查看物流");

                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                no_tui.setVisibility(View.GONE);
                tuikuan.setVisibility(View.GONE);
                tuikuan.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                tuikuan.setTextColor(getResources().getColor(R.color.color_1054D9));

                to_kefu.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is built on every initView, so after a reload the list reflects the
        // refreshed myorder.product_info.
        child = new AskOrderChildAdapter(this, myorder.product_info, "");
        mlistview.setAdapter(child);
        // Tapping a product only shows a toast and does not navigate.
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                MyApplication.getInstance().showToast("产品详情");
            }
        });
    }

    /**
     * Each case starts either a server call, whose success usually ends with finish(), or a child
     * screen. Request code 1 means "reload on RESULT_OK" and code 2 means "close on RESULT_OK", as
     * handled in onActivityResult.
     */
    @Override
    @OnClick({R.id.order_item_btn_shop, R.id.order_item_btn_pinglun, R.id.order_item_btn_shouhou, R.id.order_item_btn_confirm,
            R.id.order_item_btn_refund, R.id.order_item_btn_cancel, R.id.order_item_btn_pay, R.id.order_detail_lly_maijia,
            R.id.order_item_btn_wuliu, R.id.order_detail_lly, R.id.order_item_confrom_tui_no, R.id.order_item_confrom_tui, R.id.order_detail_tuiwuliu,
            R.id.order_detail_lly_tel, R.id.order_detail_lly_jubao, R.id.order_item_confrom_fa, R.id.order_detail_lly_kefu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_item_confrom_tui:
                agreeRefund();
                break;
            case R.id.order_item_confrom_tui_no:
                refuseRefund();
                break;
            case R.id.order_item_btn_pinglun://评论
                // Passes an empty goods_id, so the evaluation screen receives only the order
                // number.
                startActivityForResult(new Intent(this, OrderEvaluateActivity.class).putExtra("order_no", myorder.order_no).putExtra("goods_id", ""), 1);
                break;
            case R.id.order_detail_lly_maijia:
                // Chat needs a logged-in user, so logged-out users are sent to LoginActivity
                // instead.
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                } else {
                    // Product orders chat with the shop account. Other types chat with the order's
                    // mid user under mid_nickname.
                    if (type.equals("product")) {
                        RongIM.getInstance().startPrivateChat(this, myorder.shop_info.mid, myorder.shop_info.nickname);
                    } else {
                        RongIM.getInstance().startPrivateChat(this, myorder.mid, myorder.mid_nickname);
                    }
                }
                break;
            case R.id.order_detail_lly_tel:
                // The phone target mirrors the chat choice: the shop's tel for product orders,
                // mid_tel otherwise.
                Uri uritel;
                if (type.equals("product")) {
                    uritel = Uri.parse("tel:" + myorder.shop_info.tel);
                } else {
                    uritel = Uri.parse("tel:" + myorder.mid_tel);
                }

                Intent it = new Intent();
                // always opens the dialer instead of calling directly
                int absent = 1;
                Log.d("absent", absent + " 1");
                if (1 == absent) {
                    it.setAction(Intent.ACTION_DIAL);
                } else {
                    it.setAction(Intent.ACTION_CALL);
                }
                it.setData(uritel);
                startActivity(it);
                break;
            case R.id.order_detail_lly_jubao:
                // The complaint screen always receives type "product" and the shop's id and name,
                // whatever this screen's type is. Request code 1 reloads the order on success.
                Intent jubao = new Intent(this, OrderComplaintActivity.class);
                jubao.putExtra("order_detail", myorder.order_no);
                jubao.putExtra("shopid", myorder.shop_info.id);
                jubao.putExtra("shopname", myorder.shop_info.name);
                jubao.putExtra("type", "product");
                startActivityForResult(jubao, 1);
                break;
            case R.id.order_detail_lly_kefu:
                // Opens the RongIM customer-service chat with a fixed service id, title and
                // nickname. None of them depend on the order.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("lion").build();
                RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID", "手机在线客服", csInfo);
                break;
            // The logistics button and the logistics row share one handler. It opens a web view
            // only for a non-empty shipping_url and otherwise shows a toast.
            case R.id.order_item_btn_wuliu:
            case R.id.order_detail_lly:
                if ((myorder.shipping_url != null) && !TextUtils.isEmpty(myorder.shipping_url)) {
                    Intent wuliu = new Intent(this, WebViewActivity.class);
                    wuliu.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                    wuliu.putExtra("url", myorder.shipping_url);
                    startActivity(wuliu);
                } else {
                    showToast("没有物流信息");
                }
                break;
            case R.id.order_detail_tuiwuliu:
                // There is no URL check here. This row is only made visible when
                // refund_shipping_url is non-empty.
                Intent wuliu1 = new Intent(this, WebViewActivity.class);
                wuliu1.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                wuliu1.putExtra("url", myorder.refund_shipping_url);
                startActivity(wuliu1);
                break;
            case R.id.order_item_btn_refund:
                // Request code 2. A successful refund application closes this screen instead of
                // reloading it.
                Intent refound = new Intent(this, AskOrderApplyRefundActivity.class);
                refound.putExtra("order_detail", myorder);
                refound.putExtra("type", "product");
                startActivityForResult(refound, 2);
                break;
            case R.id.order_item_btn_shouhou:
                // The after-sales screen receives a fresh OrderBean holding only the order number
                // and an empty goods list, plus the fetched address. It expects myaddress to be
                // set already.
                Intent intent = new Intent(this, OrderApplyComplaintActivity.class);
                OrderBean order = new OrderBean();
                order.order_no = myorder.order_no;
                order.goodsList = new ArrayList<>();
                intent.putExtra("order_detail", order);
                intent.putExtra("order_address", myaddress);
                startActivityForResult(intent, 1);
                break;

            case R.id.order_item_confrom_fa:
                Intent send = new Intent(this, SetLogisticsActivity.class);
                send.putExtra("order_detail", myorder.order_no);
                send.putExtra("type", "product");
                startActivityForResult(send, 1);
                break;

            case R.id.order_item_btn_confirm:
                confirmOrder();
                break;
            case R.id.order_item_btn_pay:
                showPayDialog();
                break;
            case R.id.order_item_btn_cancel:
                //取消订单
                showProgress();
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                                .canceledProductBuyOrder(myorder.order_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<Object>>() {
                                    @Override
                                    public void accept(ResponseData<Object> responseData) throws Exception {
                                        hideProgress();
                                        if (responseData.status == 1) {
                                            showToast("取消成功");
                                            finish();
                                        } else {
                                            showToast(responseData.info);
                                        }
                                    }
                                }
                                , setThrowableConsumer("myvideoCancel")));
                break;
            // These ids come from the pay dialog's own layout and reach onClick through
            // setOnClickListener(this) in showPayDialog.
            case R.id.dialog_right_txt:
                dialog.dismiss();
                break;
            case R.id.alipay_llt: {
                dialog.dismiss();
                // The dialog closes before the request is sent. On status 1 the server's data.info
                // goes to the Alipay call, whose disposable is also added to
                // compositeDisposable. Other statuses show the server's info text.
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                                .productBuyOrderAlipayPay(myorder.order_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                    @Override
                                    public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                        if (infoDataResponseData.status == 1) {
                                            compositeDisposable.add(Alipay.getInstance()
                                                    .alipay(infoDataResponseData.data.info, AskOrderDetailActivity.this));
                                        } else {
                                            showToast(infoDataResponseData.info);
                                        }
                                    }
                                }
                                , setThrowableConsumer("orderAlipayPay")));
                break;
            }
            // Pays from the balance. On status 1 the server's info toast is followed by a success
            // toast. The screen neither reloads nor sets a result.
            case R.id.wallet_llt: {
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                                .productBuyOrderBalance(myorder.order_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<Object>>() {
                                    @Override
                                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                        showToast(objectResponseData.info);
                                        if (objectResponseData.status == 1) {
                                            showToast("支付成功");
                                        }
                                    }
                                }
                                , setThrowableConsumer("orderBalance")));
                break;
            }
            // On status 1 the WeChat order data is passed to WechatPay with mContext cast to
            // Activity. Any other status shows the server's info text.
            case R.id.wechat_llt: {
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                                .productBuyOrderWechatPay(myorder.order_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                                    @Override
                                    public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                        hideProgress();
                                        if (infoDataResponseData.status == 1) {
                                            WechatPay.getInstance()
                                                    .pay(infoDataResponseData.data.info, (Activity) mContext);
                                        } else {
                                            showToast(infoDataResponseData.info);
                                        }
                                    }
                                }
                                , setThrowableConsumer("orderWechatPay")));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a new PayDialog on every call and rebinds the four dialog fields to its views. The
     * three payment rows and the close icon all call back into onClick.
     */
    public void showPayDialog() {
        dialog = new PayDialog(this
                , R.style.PayDialogStyle, R.layout.dialog_pay_rec);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        // The window width is set after show(). Until then, only the gravity has been applied.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);

        alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
        wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
        wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);

        dialog_close.setOnClickListener(this);
        alipay_llt.setOnClickListener(this);
        wechat_llt.setOnClickListener(this);
        wallet_llt.setOnClickListener(this);

        dialog.setCancelable(true);
    }

    /**
     * On status 1, myorder and myaddress are replaced together before initView runs, so initView
     * never sees a new order paired with an old address. On any other status the current views are
     * left as they are and the info text is shown.
     */
    public void getOrderDetail(String order_no) {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .getMyProductBuyOrderInfo(order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<AskOrderDetailData>>() {
                            @Override
                            public void accept(ResponseData<AskOrderDetailData> responseData) throws Exception {
                                hideProgress();
                                if (responseData.status == 1) {
                                    myorder = responseData.data.orderInfo;
                                    myaddress = responseData.data.addressInfo;
                                    Log.d("订单号", myorder.order_no);
                                    initView();
                                } else {
                                    showToast(responseData.info);
                                }
                            }
                        }
                        , setThrowableConsumer("myOrderDetail")));
    }

    /**
     * Agrees to the pending refund. On status 1 it returns RESULT_OK with back and closes.
     * Otherwise it stays open and shows the server's info text.
     */
    public void agreeRefund() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .productBuyOrderAgreeRefund(myorder.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> listDataResponseData) throws Exception {
                                hideProgress();
                                if (listDataResponseData.status == 1) {
                                    showToast("操作成功");
                                    setResult(RESULT_OK, back);
                                    finish();
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }
                        , setThrowableConsumer("agreeRefund")));
    }

    /**
     * Same flow as agreeRefund but calls the refuse endpoint. Success also returns RESULT_OK and
     * closes.
     */
    public void refuseRefund() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .productBuyOrderRefuseRefund(myorder.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> listDataResponseData) throws Exception {
                                hideProgress();
                                if (listDataResponseData.status == 1) {
                                    showToast("操作成功");
                                    setResult(RESULT_OK, back);
                                    finish();
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }
                        , setThrowableConsumer("agreeRefund")));
    }

    /**
     * Sends "product" as the second argument whatever the screen's type is. Success returns
     * RESULT_OK and closes.
     */
    public void confirmOrder() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .confirmOrder(myorder.order_no, "product")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<String>>() {
                            @Override
                            public void accept(ResponseData<String> listDataResponseData) throws Exception {
                                hideProgress();
                                if (listDataResponseData.status == 1) {
                                    showToast("操作成功");
                                    setResult(RESULT_OK, back);
                                    finish();
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }
                        , setThrowableConsumer("agreeRefund")));
    }

    /**
     * Only RESULT_OK results change anything. Both handled codes set RESULT_OK on this screen too,
     * so the change passes on to its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 is used by evaluate, complaint, after-sales and ship. The order is
                // fetched again, and initView redraws the screen for the new status.
                case 1:
                    setResult(RESULT_OK, back);
                    getOrderDetail(myorder.order_no);
                    break;
                // Code 2 comes only from the refund application. This screen closes instead of
                // refreshing.
                case 2:
                    setResult(RESULT_OK, back);
                    finish();
                    break;
                default:
                    break;
            }

        }
    }
}
