/*
 * Shows one order to either its buyer (type 0) or its seller (any other type), and carries out the
 * actions the order's state allows. initVoid reads the order number and role from the Intent and
 * calls getOrderDetail. That method's success callback stores myorder and myaddress and then calls
 * initView, which fills the screen and picks the visible buttons from the server's status strings.
 * onClick handles both the ButterKnife-bound views and the rows of the pay dialog that
 * showPayDialog builds. Each action opens another screen or sends one RestApi call through RxJava
 * into compositeDisposable; on success it sets RESULT_OK and then either finishes or fetches the
 * order again.
 */
package com.torritro.phonemall.activity.mine.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.OrderChildAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.OrderDetailData;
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

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Role flag read from the Intent: 0 takes the buyer branch in initView, and any other value
     * takes the seller branch; 1 also relabels the contact row as contacting the buyer.
     */
    public int type;
    /**
     * Extra key used in two directions: the incoming Intent carries the order number as a String
     * under it, and the after-sales screen receives the whole OrderBean under it.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    /**
     * Extra key for the role; when it is absent, getIntExtra falls back to 0, the buyer view.
     */
    public static final String KEY_ORDER_TYPE = "type";
    /**
     * Only used outgoing, to hand the address bean to the after-sales screen together with the
     * order.
     */
    public static final String KEY_ORDER_ADDRESS = "order_address";

    @BindView(R.id.order_detail_orderid)
    TextView orderno;

    @BindView(R.id.order_item_store_head)
    ImageView storeheadurl;
    @BindView(R.id.order_item_store_name)
    TextView storename;
    @BindView(R.id.order_item_store_jifen)
    TextView jifen;
    @BindView(R.id.order_item_store_number)
    TextView number;
    @BindView(R.id.order_item_store_money)
    TextView money;
    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.order_detail_status)
    TextView status; //订单状态
    @BindView(R.id.order_detail_wuliu_msg)
    TextView wuliumsg;

    @BindView(R.id.order_detail_tuiwuliu)
    LinearLayout tuiwuliu;
    @BindView(R.id.order_detail_lly)
    LinearLayout wuliully;
    @BindView(R.id.order_detail_endtime)
    TextView endtime;
    @BindView(R.id.btn_lly)
    LinearLayout btn_lly;

    @BindView(R.id.order_item_btn_pay)
    TextView pay;//付款
    @BindView(R.id.order_item_btn_pinglun)
    TextView pinglun;//评论
    @BindView(R.id.order_item_btn_wuliu)
    TextView wuliu;//查看物流
    @BindView(R.id.order_item_btn_refund)
    TextView refund;//申请退款
    @BindView(R.id.order_item_btn_cancel)
    TextView cancel;//取消订单
    @BindView(R.id.order_item_btn_confirm)
    TextView confirm;//确认收货
    @BindView(R.id.order_item_btn_shouhou)
    TextView shouhou;//申请售后
    @BindView(R.id.order_item_btn_shop)
    TextView lianxi_shop; //联系卖家
    @BindView(R.id.order_item_btn_change_price)
    TextView change_price;  //修改价格

    @BindView(R.id.order_item_confrom_tui)
    TextView tuikuan;  //同意退款
    @BindView(R.id.order_item_confrom_tui_no)
    TextView no_tui;  //拒绝退款
    @BindView(R.id.order_item_confrom_fa)
    TextView fahuo;  //发货

    @BindView(R.id.order_item_btn_cancel_refound)
    TextView cancel_refound;//取消退款
    @BindView(R.id.to_kefu)
    LinearLayout to_kefu;
    @BindView(R.id.to_more)
    LinearLayout to_more;

    @BindView(R.id.order_detail_lly_maijia)
    LinearLayout order_detail_lly_maijia;
    @BindView(R.id.order_detail_lly_maijia_text)
    TextView maijia_text;
    @BindView(R.id.order_detail_lly_tel)
    LinearLayout order_detail_lly_tel;
    @BindView(R.id.order_detail_lly_jubao)
    LinearLayout order_detail_lly_jubao;

    @BindView(R.id.order_detail_address_name)
    TextView add_name;
    @BindView(R.id.order_detail_address_tel)
    TextView add_tel;
    @BindView(R.id.order_detail_address_add)
    TextView add_add;

    /**
     * Replaced with a new adapter each time initView runs, so a refetch redraws the goods list
     * from the fresh goodsList.
     */
    OrderChildAdapter child;
    /**
     * Holds the number from the Intent; later requests use myorder.order_no instead, which comes
     * back from the server.
     */
    String order_no;

    /**
     * Null until the first getOrderDetail succeeds and replaced on each refetch; almost every
     * click handler and initView dereference it.
     */
    private OrderBean myorder;
    /**
     * Filled from the same response as myorder; read by initView and passed on to the after-sales
     * screen.
     */
    private AddressBean myaddress;
    /**
     * The pay-dialog rows are looked up again each time showPayDialog builds a new dialog.
     */
    private LinearLayout alipay_llt;
    private LinearLayout wechat_llt;
    private LinearLayout wallet_llt;

    /**
     * The pay dialog currently shown; the dialog-row cases in onClick dismiss it before starting a
     * payment.
     */
    private PayDialog dialog;
    private ImageView dialog_close;

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_detail;
    }


    /**
     * Closes the screen at once when no order is passed. A String extra is Serializable, so the
     * presence check passes for the order-number string that is read below.
     */
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, getResources().getString(R.string.order_detail));


        Intent intent = getIntent();
        // With no Intent or no order extra, nothing is fetched and initView never runs.
        if (intent == null || intent.getSerializableExtra(KEY_ORDER_DETAIL) == null) {
            finish();
        } else {
            order_no = intent.getStringExtra(KEY_ORDER_DETAIL);
            // Missing role extra yields 0, so callers that omit it get the buyer layout.
            type = intent.getIntExtra(KEY_ORDER_TYPE, 0);
            orderno.setText("订单号:" + order_no);
            // The order-number label is set right away, but everything else waits for this
            // request; initView is only reached from its success callback.
            getOrderDetail(order_no);
        }
    }

    /**
     * Needs myorder and myaddress to be set, which getOrderDetail guarantees before calling it. It
     * may run more than once (after payment, a price change or a returning sub-screen), and each
     * branch only sets the views it names. Any view a branch leaves untouched keeps the visibility
     * from the layout or from the previous run.
     */
    public void initView() {

        // CircleCrop makes Glide draw the shop logo as a circle.
        Glide.with(mContext).load(myorder.shop_logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(storeheadurl);

        storename.setText( myorder.shop_name );
        add_name.setText(myaddress.consignee);
        add_tel.setText(myaddress.tel);
        // String concatenation turns a null part into the text "null", and replace then deletes
        // it: province "A", city null, area "B", address "C" gives "AnullBC", which becomes "ABC".
        // Any literal "null" inside real text is removed as well.
        add_add.setText((myaddress.province + myaddress.city + myaddress.area + myaddress.address).replace("null", ""));
        number.setText("共" + myorder.sum + "件商品 小计：");
        // Concatenating with an empty string turns the amount into text, whatever its field type.
        money.setText(myorder.real_amount + "");
        if (type == 1) {
            maijia_text.setText("联系买家");
        }

        // Both rows start hidden on every run; only the branches below turn them back on.
        to_more.setVisibility(View.GONE);
        lianxi_shop.setVisibility(View.GONE);
        // Buyer branch. Statuses are matched by exact equality with the server's display text, in
        // order, and the first match wins; any status not listed falls into the last else.
        if (type == 0) {

            // Awaiting payment: only pay and cancel are offered, and the logistics row is hidden
            // because nothing has shipped.
            if ( myorder.order_status.equals("等待付款")) {
                //买家未付款
                Log.d("状态状态", "11111");
                // Shown text is "buyer has not paid" rather than the server's own wording.
                status.setText("买家未付款");
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);

            } else if ( myorder.order_status.equals("等待发货")) {
                //等待发货
                status.setText("等待发货");
                // Awaiting shipment: the buyer may request a refund; the more row and the
                // contact-seller row become visible.
                wuliully.setVisibility(View.GONE);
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

            } else if ( myorder.order_status.equals("已发货")) {
                //已发货
                status.setText("卖家已发货");
                // receipt_time is inserted as received between "remaining" and "auto-confirm"; no
                // formatting is done here.
                endtime.setText("还剩" + myorder.receipt_time + "自动确认");
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.VISIBLE);
                refund.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));


            } else if ( myorder.order_status.equals("交易成功")) {
                //交易成功
                status.setText("交易成功");
                // Trade succeeded: the countdown is hidden and contacting the shop is offered
                // instead of logistics.
                endtime.setVisibility(View.GONE);
                wuliumsg.setText("查看物流");
                to_more.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                // Only the exact value "0" shows the review button; any other value hides it.
                if ( myorder.comment.equals("0")) {
                    pinglun.setVisibility(View.VISIBLE);
                } else {
                    pinglun.setVisibility(View.GONE);
                }

                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                lianxi_shop.setVisibility(View.VISIBLE);


            } else if ( myorder.order_status.equals("已取消")) {
                //订单已取消
                status.setText("已取消");
                // Cancelled: every action button is hidden.
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            } else if ( myorder.order_status.equals("申请售后")) {


                // After-sales requested: only the logistics button stays available.
                status.setText("申请售后");
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.VISIBLE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                no_tui.setVisibility(View.GONE);
                tuikuan.setVisibility(View.GONE);

            } else {
                // Fallback for refund states and any unrecognised status. Rows appear only when
                // their data is non-empty: the return-shipment row needs refund_shipping_url, and
                // the logistics row needs shipping_no.
                if (null != myorder.refund_shipping_url && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                if (null != myorder.shipping_no && !TextUtils.isEmpty(myorder.shipping_no)) {
                    wuliully.setVisibility(View.VISIBLE);
                } else {
                    wuliully.setVisibility(View.GONE);
                }

                // Only "商家已退款" is shortened for display; any other status is shown exactly as the
                // server sent it.
                if ( myorder.order_status.equals("商家已退款")) {
                    status.setText("已退款");
                } else {
                    status.setText(myorder.order_status);
                }  //已退款
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                // Buttons and rows are reset to hidden here so that the sub-branches below can
                // turn on just what applies.
                to_more.setVisibility(View.GONE);
                to_kefu.setVisibility(View.GONE);


                // Second-level switch on order_status_name. In each of the payed and shipped
                // cases, refund_status "1" swaps the refund button for cancel-refund and shows the
                // service rows, while "0" or "3" show refund and hide them. Any other
                // refund_status keeps the hidden defaults.
                if ( myorder.order_status_name.equals("payed")) {
                    if ( myorder.refund_status.equals("1")) {
                        refund.setVisibility(View.GONE);
                        cancel_refound.setVisibility(View.VISIBLE);
                        to_kefu.setVisibility(View.VISIBLE);
                        lianxi_shop.setVisibility(View.VISIBLE);
                        to_more.setVisibility(View.VISIBLE);
                    }

                    // Kept as a separate if, not an else: "1" and "0"/"3" cannot both match, so at
                    // most one block applies.
                    if ( myorder.refund_status.equals("0") ||  myorder.refund_status.equals("3")) {
                        refund.setVisibility(View.VISIBLE);
                        cancel_refound.setVisibility(View.GONE);
                        to_kefu.setVisibility(View.GONE);
                        lianxi_shop.setVisibility(View.GONE);
                        to_more.setVisibility(View.GONE);
                    }

                } else if ( myorder.order_status_name.equals("shipped")) {
                    // Shipped orders always offer logistics and confirm receipt here, whatever the
                    // refund status.
                    wuliu.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.VISIBLE);
                    if ( myorder.refund_status.equals("1")) {
                        refund.setVisibility(View.GONE);
                        cancel_refound.setVisibility(View.VISIBLE);
                        to_kefu.setVisibility(View.VISIBLE);
                        lianxi_shop.setVisibility(View.GONE);
                        to_more.setVisibility(View.VISIBLE);
                    }

                    if ( myorder.refund_status.equals("0") ||  myorder.refund_status.equals("3")) {
                        refund.setVisibility(View.VISIBLE);
                        cancel_refound.setVisibility(View.GONE);
                        to_kefu.setVisibility(View.GONE);
                        lianxi_shop.setVisibility(View.GONE);
                        to_more.setVisibility(View.GONE);

                    }


                } else if ( myorder.order_status_name.equals("complete")) {
                    //交易完成
                    to_more.setVisibility(View.VISIBLE);
                    // Completed orders get the same buttons as the "交易成功" branch, minus the review
                    // check.
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    shouhou.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.VISIBLE);


                }

                //申请退款
                if ( myorder.order_status.equals("申请退款") ||  myorder.order_status.equals("申请退款中")) {
                    // Runs after the order_status_name switch and overrides its cancel_refound
                    // choice. For example, "payed" with refund_status "1" turns the button on
                    // above, but unless order_status is "申请退款" or "申请退款中" it ends up hidden here.
                    cancel_refound.setVisibility(View.VISIBLE);
                } else {
                    cancel_refound.setVisibility(View.GONE);
                }
                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));


            }
        } else {
            //卖家
            if ( myorder.order_status.equals("申请退款中")) {
                // Seller facing a refund request: agree and refuse are shown, and the
                // return-shipment and logistics rows follow the same non-empty checks as the buyer
                // fallback.
                status.setText("申请退款中");
                wuliumsg.setText("查看物流");
                if (null != myorder.refund_shipping_url && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                if (null != myorder.shipping_no && !TextUtils.isEmpty(myorder.shipping_no)) {
                    wuliully.setVisibility(View.VISIBLE);
                } else {
                    wuliully.setVisibility(View.GONE);
                }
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

            } else if ( myorder.order_status.equals("申请售后")) {

                // Seller view of after-sales: only logistics is offered, and the agree and refuse
                // buttons stay hidden.
                status.setText("申请售后");
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.VISIBLE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);
                no_tui.setVisibility(View.GONE);
                tuikuan.setVisibility(View.GONE);
                tuikuan.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                tuikuan.setTextColor(getResources().getColor(R.color.color_1054D9));


            } else if ( myorder.order_status.equals("等待发货")) {
                // Awaiting shipment: the ship button opens the logistics entry screen.
                status.setText("等待发货");
                wuliully.setVisibility(View.GONE);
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


            } else if ( myorder.order_status.equals("等待付款")) {
                //买家未付款
                change_price.setVisibility(View.VISIBLE);
                // Unpaid order: the seller may change the price, and no other action is offered.
                status.setText("买家未付款");
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);

            } else if ( myorder.order_status.equals("已发货")) {
                //已发货
                status.setText("卖家已发货");
                // Same countdown text as the buyer view; the seller has no button to press while
                // waiting.
                endtime.setText("还剩" + myorder.receipt_time + "自动确认");
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                fahuo.setVisibility(View.GONE);
                confirm.setBackgroundResource(R.drawable.order_item_btn_select_bg);
                confirm.setTextColor(getResources().getColor(R.color.color_1054D9));


            } else if ( myorder.order_status.equals("交易成功")) {
                //交易成功
                status.setText("交易完成");
                // The seller sees "交易完成" for a successful trade, while the buyer sees "交易成功".
                endtime.setVisibility(View.GONE);
                wuliumsg.setText("查看物流");
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.VISIBLE);
                refund.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                shouhou.setVisibility(View.GONE);


            } else if ( myorder.order_status.equals("已取消")) {

                status.setText("已取消");
                wuliully.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                pinglun.setVisibility(View.GONE);
                wuliu.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            } else {
                // Seller fallback. Unlike the buyer fallback, the logistics row depends on
                // shipping_url rather than shipping_no.
                if ( myorder.order_status.equals("商家已退款")) {
                    status.setText("已退款");
                } else {
                    status.setText(myorder.order_status);
                }

                if (null != myorder.refund_shipping_url && !TextUtils.isEmpty(myorder.refund_shipping_url)) {
                    tuiwuliu.setVisibility(View.VISIBLE);
                } else {
                    tuiwuliu.setVisibility(View.GONE);
                }
                if (null != myorder.shipping_url && !TextUtils.isEmpty(myorder.shipping_url)) {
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

        // Only a buyer looking at a successful trade gets the five-argument adapter (this activity
        // twice, true and the order number); every other case uses the two-argument form.
        if ( myorder.order_status.equals("交易成功") && type == 0) {
            child = new OrderChildAdapter(this, this, myorder.goodsList, true, myorder.order_no);
        } else {
            child = new OrderChildAdapter(this, myorder.goodsList);
        }

        mlistview.setAdapter(child);

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Binds the screen's buttons and rows to onClick. The pay-dialog ids are not listed, because
     * those views exist only inside the dialog and are wired in showPayDialog.
     */
    @OnClick({R.id.order_item_btn_pay, R.id.order_item_btn_wuliu, R.id.order_item_btn_pinglun, R.id.order_item_btn_refund,
            R.id.order_item_btn_cancel, R.id.order_item_btn_confirm, R.id.order_item_btn_shouhou, R.id.order_item_confrom_tui,
            R.id.order_item_confrom_tui_no, R.id.order_item_confrom_fa, R.id.order_detail_tuiwuliu, R.id.order_detail_lly,
            R.id.order_detail_lly_maijia, R.id.order_detail_lly_kefu, R.id.order_detail_lly_jubao, R.id.order_item_btn_cancel_refound,
            R.id.order_item_btn_change_price})
    @Override
    public void onClick(View v) {
        // Handlers that read myorder assume the first fetch has succeeded; only the logistics case
        // checks it for null.
        switch (v.getId()) {
            case R.id.order_detail_lly://物流信息
            case R.id.order_item_btn_wuliu://物流信息
                // The logistics row and the logistics button share this case. Without a shipping
                // URL, a toast is shown instead of the web page.
                if (null != myorder && !TextUtils.isEmpty(myorder.shipping_url)) {
                    Intent wuliu = new Intent(this, WebViewActivity.class);
                    wuliu.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                    wuliu.putExtra("url", myorder.shipping_url);
                    startActivity(wuliu);
                } else {
                    showToast("没有物流信息");
                }
                break;

            case R.id.order_detail_tuiwuliu://退货物流信息
                // No URL check here; the row is only made visible when refund_shipping_url is
                // non-empty.
                Intent wuliu = new Intent(this, WebViewActivity.class);
                wuliu.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                wuliu.putExtra("url", myorder.refund_shipping_url);
                startActivity(wuliu);

                break;

            case R.id.order_item_btn_pay://付款
                // Opens the method picker; the actual payment starts from its rows further down
                // this switch.
                showPayDialog();

                break;

            case R.id.order_item_btn_pinglun://评论
                // Request code 1: a RESULT_OK return makes onActivityResult refetch the order and
                // redraw.
                Intent pingjia = new Intent(this, OrderEvaluateActivity.class);
                pingjia.putExtra("order_no", myorder.order_no);
                pingjia.putExtra("goods_id", "");

                startActivityForResult(pingjia, 1);

                break;
            case R.id.order_item_btn_refund://申请退款
                // The whole OrderBean is passed. Request code 2 makes onActivityResult close this
                // screen on RESULT_OK.
                Intent refound = new Intent(this, OrderApplyRefundActivity.class);
                refound.putExtra("order_detail", myorder);
                refound.putExtra("type", "goods");
                startActivityForResult(refound, 2);

                break;

            case R.id.order_item_btn_cancel://取消订单
                // Cancellation ends this screen on success, so the caller sees RESULT_OK and can
                // refresh its list. A non-1 status shows the server's message, and a network error
                // goes to the shared throwable consumer.
                showProgress();
                compositeDisposable.add(RestApi.getInstance().torriTroService().cancelOrder(myorder.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> responseData) throws Exception {
                                hideProgress();
                                if (responseData.status == 1) {
                                    showToast("取消成功");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(responseData.info);
                                }
                            }
                        }, setThrowableConsumer("myvideoCancel"))
                );

                break;

            case R.id.order_item_btn_confirm://确认收货
                // confirmOrder also finishes on success instead of redrawing.
                confirmOrder();

                break;

            case R.id.order_item_btn_shouhou://申请售后
                // Passes the order and its address under the two keys defined above; request code
                // 1 means a refetch on return.
                Intent intent = new Intent(this, OrderApplyComplaintActivity.class);

                intent.putExtra(KEY_ORDER_DETAIL, myorder);
                intent.putExtra(KEY_ORDER_ADDRESS, myaddress);
                startActivityForResult(intent, 1);

                break;

            case R.id.order_item_confrom_tui://同意退款
                agreeRefund();
                break;

            case R.id.order_item_confrom_tui_no://拒绝退款
                refuseRefund();
                break;

            case R.id.order_item_confrom_fa://发货
                // Unlike the refund screen, this one receives only the order number under the
                // "order_detail" key.
                Intent send = new Intent(this, SetLogisticsActivity.class);
                send.putExtra("order_detail", myorder.order_no);
                send.putExtra("type", "goods");
                startActivityForResult(send, 1);
                break;


            case R.id.order_detail_lly_kefu:  //客服

                // Opens a RongIM customer-service chat with a fixed service id and nickname; it
                // needs no order data.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("lion").build();
                RongIM.getInstance().startCustomerServiceChat(OrderDetailActivity.this, "KEFU_ID_PLACEHOLDER", "手机在线客服", csInfo);
                break;
            case R.id.order_detail_lly_maijia:  //联系卖家
                // Guests are sent to login first. The buyer chats with the shop (shop_id,
                // shop_nickname), and the seller chats with the buyer (mid, seller_name).
                if (AppHelper.islogin()) {
                    if (type == 0) {
                        RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, myorder.shop_id, myorder.shop_nickname);
                    } else {
                        RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, myorder.mid, myorder.seller_name);

                    }
                } else {
                    go(LoginActivity.class);
                }
                break;
            case R.id.order_detail_lly_jubao:
                // Opens the report screen with the order number and the shop's id and name;
                // request code 1 refetches on return.
                Intent jubao = new Intent(this, OrderComplaintActivity.class);
                jubao.putExtra("order_detail", myorder.order_no);
                jubao.putExtra("shopid", myorder.shop_id);
                jubao.putExtra("shopname", myorder.shop_name);
                jubao.putExtra("type", "goods");
                startActivityForResult(jubao, 1);
                break;
            case R.id.order_item_btn_cancel_refound:  //取消退款
                // Cancelling a refund finishes the screen on success.
                cancelRefund();
                break;

            case R.id.order_item_btn_change_price:  //修改价格
                // Starts the two-dialog price change for the loaded order.
                showChangePriceDialog(myorder);
                break;


            case R.id.dialog_right_txt:
                // This case and the next three are reached only through the listeners set in
                // showPayDialog. Each one dismisses the dialog before acting.
                dialog.dismiss();
                break;
            case R.id.alipay_llt:
                dialog.dismiss();
                // The server returns the Alipay order data, which goes to the Alipay helper; that
                // Disposable is also added to compositeDisposable so it is cleared with the
                // others.
                compositeDisposable.add(RestApi.getInstance().torriTroService().orderAlipayPay(myorder.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {

                                // Only status 1 starts the SDK payment; any other status only
                                // shows the server's message.
                                if (infoDataResponseData.status == 1) {
                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, OrderDetailActivity.this));
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("orderAlipayPay"))
                );
                break;
            case R.id.wechat_llt:
                dialog.dismiss();
                // Asks the server for a WXOrderBean and hands it to WechatPay along with the
                // activity; this screen is not refreshed from here.
                compositeDisposable.add(RestApi.getInstance().torriTroService().orderWechatPay(myorder.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                hideProgress();

                                if (infoDataResponseData.status == 1) {
                                    // mContext is cast to Activity because WechatPay.pay takes
                                    // one.
                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                } else {
                                    showToast(infoDataResponseData.info);
                                }

                            }
                        }, setThrowableConsumer("orderWechatPay")));
                break;
            case R.id.wallet_llt:
                dialog.dismiss();
                // Pays from the in-app balance. On success the screen is refetched rather than
                // closed, so the order redraws in its new state.
                compositeDisposable.add(RestApi.getInstance().torriTroService().orderBalance(myorder.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                // The server's message is always shown; on success a second "支付成功"
                                // toast follows.
                                showToast(objectResponseData.info);
                                if (objectResponseData.status == 1) {
                                    showToast("支付成功");
                                    setResult(RESULT_OK);
                                    getOrderDetail(myorder.order_no);

                                }
                            }
                        }, setThrowableConsumer("orderBalance")));
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new PayDialog on every call and points its close, Alipay, WeChat and wallet rows at
     * this activity's onClick. The dialog is centred, fills the width and can be cancelled by the
     * back key.
     */
    public void showPayDialog() {

        dialog = new PayDialog(this, R.style.PayDialogStyle, R.layout.dialog_pay_rec);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);
        dialog.show();
        // Width and height are set on the window after show(), so the full-width layout applies to
        // the dialog that is on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);
        alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
        wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
        wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);
        // The row ids are handled in onClick's switch, which is why the activity is passed as the
        // listener.
        dialog_close.setOnClickListener(this);
        alipay_llt.setOnClickListener(this);
        wechat_llt.setOnClickListener(this);
        wallet_llt.setOnClickListener(this);
        dialog.setCancelable(true);


    }

    /**
     * First of two dialogs. Empty or whitespace-only input shows a toast and keeps this dialog
     * open; otherwise it closes and the confirmation dialog opens with the trimmed text.
     */
    public void showChangePriceDialog(OrderBean item) {
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View view = inflater1.inflate(R.layout.dialog_change_price, null);
        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                .setView(view)
                .create();

        EditText price_edit = (EditText) view.findViewById(R.id.tv_alert_title);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming before the check means input of only spaces counts as empty.
                if (TextUtils.isEmpty(price_edit.getText().toString().trim())) {
                    showToast("请输入价格");
                } else {
                    dialog.dismiss();
                    // The text is passed on as typed, trimmed but not parsed; the server receives
                    // it as a String.
                    showConfirmPriceDialog(item, price_edit.getText().toString().trim());
                }
            }
        });
        dialog.show();
    }

    /**
     * Second step: asks for confirmation, and only its confirm button sends the price to the
     * server.
     */
    public void showConfirmPriceDialog(OrderBean item, String price) {
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View view = inflater1.inflate(R.layout.dialog_alert, null);
        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
                .setView(view)
                .create();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_alert_title);
        tv_title.setText(R.string.order_price_comfirm2);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent before the dialog is dismissed; its result arrives later on
                // the main thread.
                updateShopOrderPrice(item, price);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the new price. On success the order is refetched rather than the screen closed, so the
     * seller sees the updated amount and still has the change-price button.
     */
    public void updateShopOrderPrice(OrderBean item, String price) {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().updateShopOrderPrice(item.order_no, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> listDataResponseData) throws Exception {
                        hideProgress();
                        // Status 1 is success here, as in every handler in this class; any other
                        // status shows the server's info text.
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            setResult(RESULT_OK);
                            // The item passed in is myorder (see showChangePriceDialog's caller),
                            // so both order numbers match.
                            getOrderDetail(myorder.order_no);

                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("updateShopOrderPrice")));
    }

    /**
     * Withdraws a pending refund request and closes the screen with RESULT_OK on success.
     */
    public void cancelRefund() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().cancelOrderRefund(myorder.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> listDataResponseData) throws Exception {
                        hideProgress();
                        // On failure the screen stays open with the server's message shown.
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("agreeRefund")));
    }

    /**
     * Used both for the first load and for every refresh. Success replaces myorder and myaddress
     * and reruns initView.
     */
    public void getOrderDetail(String order_no) {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().myOrderInfo(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<OrderDetailData>>() {
                    @Override
                    public void accept(ResponseData<OrderDetailData> responseData) throws Exception {
                        hideProgress();
                        // A non-1 status leaves the previous data in place; on the first load that
                        // means myorder stays null and the view stays unfilled.
                        if (responseData.status == 1) {
                            // initView reads both beans, so both are assigned before it is called.
                            myorder = responseData.data.orderInfo;
                            myaddress = responseData.data.addressInfo;
                            Log.d("订单号", myorder.order_no);
                            initView();
                        } else {
                            // The progress indicator is already hidden before either outcome is
                            // handled.
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("myOrderDetail"))
        );
    }

    //同意退款
    public void agreeRefund() {
        // Seller accepts the buyer's refund request; on success the screen closes with RESULT_OK.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().agreeRefund(myorder.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("agreeRefund")));
    }

    //拒绝退款
    public void refuseRefund() {
        // Seller refuses the refund request; same success and failure handling as agreeRefund.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().refuseRefund(myorder.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("agreeRefund")));
    }

    //确认收货
    public void confirmOrder() {
        // Buyer confirms receipt; success closes the screen with RESULT_OK.
        showProgress();
        // The second argument "goods" is the order kind, the same value sent to the refund,
        // shipping and report screens.
        compositeDisposable.add(RestApi.getInstance().torriTroService().confirmOrder(myorder.order_no, "goods")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("agreeRefund")));
    }


    /**
     * Reacts only to RESULT_OK. Request code 1 (review, after-sales, ship, report) refetches the
     * order, and code 2 (refund request) closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens change nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Passes RESULT_OK upward so the caller also refreshes, then redraws this screen
                // from the server.
                case 1:
                    setResult(RESULT_OK);
                    getOrderDetail(myorder.order_no);
                    break;
                // After a refund request this screen is closed instead of redrawn, with RESULT_OK
                // passed to the caller.
                case 2:
                    setResult(RESULT_OK);
                    finish();

                    break;
                default:
                    break;
            }
        }
    }

}
