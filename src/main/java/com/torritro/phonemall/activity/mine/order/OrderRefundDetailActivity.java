/*
 * Shows the refund state of one order. The OrderBean passed under KEY_ORDER_DETAIL fills the goods
 * list right away, and then the server's refund record replaces that bean and initView writes the
 * text fields. The activity finishes when the intent or that extra is missing. A "type" extra of 1
 * hides the report entry and its divider and relabels the chat button. onClick sends the buttons
 * to a customer-service chat, a private chat, the return-shipping web page or the complaint
 * screen.
 */
package com.torritro.phonemall.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.adapter.OrderChildAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.net.OrderDetailData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

/**
 * 退款详情
 */
public class OrderRefundDetailActivity extends BaseActivity {

    /**
     * Intent key for the Serializable OrderBean this screen needs; initVoid calls finish when it
     * is absent.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    /**
     * Defaults to 0 when the caller passes no "type". initVoid changes the layout only for 1,
     * while onClick treats every non-zero value the same way.
     */
    private int type = 0;
    @BindView(R.id.refund_detail_tag)
    TextView tag;
    @BindView(R.id.refund_detail_time)
    TextView time;
    @BindView(R.id.tui_time)
    TextView tui_time;
    @BindView(R.id.order_refund_reason)
    TextView reason;
    @BindView(R.id.order_refund_money)
    TextView money;
    @BindView(R.id.order_refund_money_tomyself)
    TextView mymoney;
    @BindView(R.id.tui_price)
    TextView price;
    @BindView(R.id.tui_out_refund_no)
    TextView out_refund_no;
    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.cancel_refound_lly)
    LinearLayout cancel_refound_lly;
    /**
     * Starts as the bean from the intent and is replaced by the server's orderInfo when the
     * request succeeds; initView and onClick read whichever bean is current.
     */
    private OrderBean myorder;
    OrderChildAdapter child;
    @BindView(R.id.order_refund_wuliu)
    TextView order_refund_wuliu;
    @BindView(R.id.order_detail_tuiwuliu)
    LinearLayout tuiwuliu;
    @BindView(R.id.order_detail_lly_jubao)
    LinearLayout jubao;
    @BindView(R.id.diver_01)
    TextView diver_01;
    @BindView(R.id.to_chat)
    TextView to_chat;


    @Override
    protected int mainLayout() {
        return R.layout.activity_order_refund_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        TitleView titleView = new TitleView(this, getResources().getString(R.string.order_refund_detail));
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getSerializableExtra(KEY_ORDER_DETAIL)!= null) {
                myorder = (OrderBean)intent.getSerializableExtra(KEY_ORDER_DETAIL);
                type = intent.getIntExtra("type", 0);
                if (type == 1) {
                    jubao.setVisibility(View.GONE);
                    diver_01.setVisibility(View.GONE);
                    to_chat.setText("联系买家");
                }
                // The goods list is built from the intent's bean only. It is not rebuilt when the
                // server result arrives, so it keeps the first goodsList.
                child = new OrderChildAdapter(this, myorder.goodsList,true);
                mlistview.setAdapter(child);
                mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        MyApplication.getInstance().showToast("产品详情");
                    }
                });
                // The request is keyed by the order_no carried in the intent's bean.
                getOrderDetail(myorder.order_no);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Expects myorder to already hold the server record, and is called only from the success
     * branch of getOrderDetail. Two statuses get their own label and hide the expected arrival
     * time: "退款成功" shows "已退款", and "拒绝退款" shows "商家拒绝退款". Any other status is shown exactly as
     * the server sent it.
     */
    public void initView() {
        tui_time.setText("退款时间："+myorder.refund_time);
        time.setText("预计退款到账时间："+myorder.receipt_refund_time);
        if (myorder.refund_status.equals("退款成功")){
            tag.setText("已退款");
            time.setVisibility(View.GONE);
        }else if (myorder.refund_status.equals("拒绝退款")){
            tag.setText("商家拒绝退款");
            time.setVisibility(View.GONE);
        }else {
            tag.setText(myorder.refund_status);
        }
        reason.setText(myorder.refund_reason);
        // money and price both show refund_fee, while mymoney shows refund_amount. Each is
        // prefixed with the R.string.RMB text.
        money.setText(getResources().getString(R.string.RMB) + myorder.refund_fee);
        mymoney.setText(getResources().getString(R.string.RMB) + myorder.refund_amount);
        price.setText("退款金额："+getResources().getString(R.string.RMB) + myorder.refund_fee);
        out_refund_no.setText("退款编号："+myorder.order_no);
        // The return-shipping row is hidden after every successful load.
        tuiwuliu.setVisibility(View.GONE);//退货详情隐藏
    }

    /**
     * Shows progress, runs the refund-info request on an io thread and handles the reply on the
     * main thread. The Disposable is added to compositeDisposable, and request errors go to the
     * consumer from setThrowableConsumer tagged "myOrderDetail".
     */
    public void getOrderDetail(String order_no) {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .getOrderRefundInfo(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<OrderDetailData>>() {
                    @Override
                    public void accept(ResponseData<OrderDetailData> responseData) throws Exception {
                        // Progress is hidden before the status check, so it goes away on both a
                        // success and a server-side refusal.
                        hideProgress();
                        Log.e("==========", new Gson().toJson(responseData));
                        // Only status 1 replaces the bean and fills the views. Any other status
                        // shows the server's info text, leaving the intent's bean and the unfilled
                        // fields in place.
                        if (responseData.status == 1) {
                            myorder = responseData.data.orderInfo;
                            Log.d("订单号",myorder.order_no);
                            initView();
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("myOrderDetail")));
    }


    @OnClick({R.id.order_detail_lly_kefu, R.id.order_detail_lly_maijia, R.id.order_detail_tuiwuliu, R.id.order_detail_lly_jubao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_lly_kefu://联系客服
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("lion").build();
                // Opens a customer-service chat with a fixed service id and title, and passes a
                // CSCustomServiceInfo that sets only a nickname.
                RongIM.getInstance().startCustomerServiceChat(this, "KEFU_ID_PLACEHOLDER", "手机在线客服", csInfo);
                break;
            case R.id.order_detail_lly_maijia://联系商家
                // With type 0 (the buyer) the chat goes to the shop's account, with the values
                // turned into strings. With any other type (the seller) it goes to the buyer, mid.
                if (type == 0) {
                    RongIM.getInstance().startPrivateChat(this,  "" + myorder.shop_mid, "" + myorder.shop_nickname);
                } else {
                    RongIM.getInstance().startPrivateChat(this,  myorder.mid, myorder.mid_nickname);
                }
                break;
            case R.id.order_detail_tuiwuliu://退货物流
                // Opens the return-shipping page in WebViewActivity, with the title from resources
                // and the url from refund_shipping_url.
                Intent wuliu=new Intent(this,WebViewActivity.class);
                wuliu.putExtra("title",getResources().getString(R.string.order_to_wuliu));
                wuliu.putExtra("url",myorder.refund_shipping_url);
                startActivity(wuliu);
                break;
            case R.id.order_detail_lly_jubao://举报
                Intent jubao = new Intent(this, OrderComplaintActivity.class);
                // The complaint screen receives the order number under "order_detail", the shop id
                // and name, and the fixed type "goods". It is started with request code 1.
                jubao.putExtra("order_detail", myorder.order_no);
                jubao.putExtra("shopid", myorder.shop_id);
                jubao.putExtra("shopname", myorder.shop_name);
                jubao.putExtra("type", "goods");
                startActivityForResult(jubao,1);
                break;
        }
    }
}
