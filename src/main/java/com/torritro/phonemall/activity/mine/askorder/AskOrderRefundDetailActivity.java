/*
 * Shows the refund details of an ask order. initVoid reads an AskOrderBean and a "type" extra from
 * the launching Intent, fills the product list, and calls getOrderDetail. getOrderDetail fetches
 * the refund info by order_no on an IO thread; on status 1 it replaces myorder with the server
 * copy and calls initView to fill the text views. myorder is the shared state: it starts as the
 * Intent's bean, and the click handlers in onClick read whichever copy is current. If the extra is
 * absent, the activity finishes at once.
 */
package com.torritro.phonemall.activity.mine.askorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.adapter.AskOrderChildAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.bean.net.AskOrderDetailData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class AskOrderRefundDetailActivity extends BaseActivity {

    /**
     * The caller must put a Serializable AskOrderBean under this key; without it initVoid finishes
     * the activity.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";

    /**
     * Holds the Intent's bean until a successful fetch replaces it with the server's myorderInfo.
     */
    private AskOrderBean myorder;
    AskOrderChildAdapter child;
    /**
     * Read from the "type" extra. The value "bid" hides the jubao entry and its divider, relabels
     * to_chat, and makes the chat button open a chat with mid instead of shop_mid.
     */
    private String type;
    @Override
    protected int mainLayout() {
        return R.layout.activity_order_refund_detail;
    }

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
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, getResources().getString(R.string.order_refund_detail));

        Intent intent = getIntent();
        // Checks the extra before the cast, so myorder is non-null for the rest of initVoid.
        if(intent != null && intent.getSerializableExtra(KEY_ORDER_DETAIL) != null){
            myorder = (AskOrderBean) intent.getSerializableExtra(KEY_ORDER_DETAIL);
            type = intent.getStringExtra("type");
            if(type.equals("bid")){
                jubao.setVisibility(View.GONE);
                diver_01.setVisibility(View.GONE);
                to_chat.setText("联系买家");
            }

            // The adapter gets the Intent bean's product_info only. initView never touches it, so
            // the product rows keep the first data even after the server copy arrives.
            child = new AskOrderChildAdapter(AskOrderRefundDetailActivity.this, myorder.product_info,"");
            mlistview.setAdapter(child);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyApplication.getInstance().showToast("产品详情");
                }
            });
            // Text fields keep their layout defaults until this request succeeds.
            getOrderDetail(myorder.order_no);
        }else{
            finish();
        }
    }

    /**
     * Runs only after a successful fetch, on the main thread. A refund_time of "0" means no time
     * is set, so both time labels stay unchanged. Two refund_status values are swapped for fixed
     * labels and any other value is shown as is. refund_fee fills money, while refund_amount fills
     * both mymoney and price.
     */
    public void initView(){
        if(!myorder.refund_time.equals("0")){
            tui_time.setText("退款时间：" + myorder.refund_time);
            time.setText("退款时间：" + myorder.refund_time);
        }

        if(myorder.refund_status.equals("退款成功")){
            tag.setText("已退款");
        }else if(myorder.refund_status.equals("拒绝退款")){
            tag.setText("商家拒绝退款");
        }else{
            tag.setText(myorder.refund_status);
        }
        reason.setText(myorder.refund_reason);
        money.setText(getResources().getString(R.string.RMB) + myorder.refund_fee);
        mymoney.setText(getResources().getString(R.string.RMB) + myorder.refund_amount);
        price.setText("退款金额：" + getResources().getString(R.string.RMB) + myorder.refund_amount);
        // Removes the literal text "null" wherever it occurs. For example, an out_refund_no of
        // "null" leaves only the prefix on the label.
        out_refund_no.setText("退款编号：" + myorder.out_refund_no.replace("null", ""));
        tuiwuliu.setVisibility(View.GONE);
    }

    public void getOrderDetail(String order_no){
        showProgress();
        // The work runs on Schedulers.io, and results are observed on the main thread so initView
        // can touch views. The subscription is kept in compositeDisposable.
        compositeDisposable.add(RestApi.getInstance().torriTroService().getProductBuyOrderRefundInfo(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<AskOrderDetailData>>() {
                    @Override
                    public void accept(ResponseData<AskOrderDetailData> responseData) throws Exception {
                        // The progress indicator is hidden before the status check, so it clears
                        // both on success and on a non-1 status. Thrown errors go to the consumer
                        // tagged "myOrderDetail".
                        hideProgress();
                        if (responseData.status == 1) {
                            myorder = responseData.data.myorderInfo;
                            initView();
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("myOrderDetail")));
    }

    /**
     * A single handler serves four views, and it is wired by the binding class.
     */
    @OnClick({R.id.order_detail_lly_jubao,R.id.order_detail_lly_kefu,R.id.order_detail_lly_maijia,R.id.order_detail_tuiwuliu})
    public void onClick(View view){
        switch (view.getId()){

            case R.id.order_detail_lly_jubao:
                Intent in = new Intent(this, OrderComplaintActivity.class);
                // The order number is passed under "order_detail" together with the shop id and
                // name. The type is fixed to "product", and the request code is 1.
                in.putExtra("order_detail",myorder.order_no);
                in.putExtra("shopid",myorder.shop_info.id);
                in.putExtra("shopname",myorder.shop_info.name);
                in.putExtra("type","product");
                startActivityForResult(in, 1);
                break;
            case R.id.order_detail_lly_kefu://融云客服
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                        .nickName("user")
                        .build();
                RongIM.getInstance().startCustomerServiceChat(this, "CUSTOMER_SERVICE_ID_PLACEHOLDER", "手机在线客服", csInfo);
                break;
            case R.id.order_detail_lly_maijia://融云和会员聊天
                // The peer is chosen by type: with "bid" it is the order's mid and nickname,
                // otherwise the shop's mid and nickname.
                if(type.equals("bid")){
                    RongIM.getInstance().startPrivateChat(this, myorder.mid,myorder.mid_nickname);
                }else{
                    RongIM.getInstance().startPrivateChat(this, myorder.shop_mid,myorder.shop_nickname);
                }
                break;
            case R.id.order_detail_tuiwuliu:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title",getResources().getString(R.string.order_to_wuliu));
                // Opens the refund's shipping URL in WebViewActivity, titled with the
                // order_to_wuliu string.
                intent.putExtra("url",myorder.refund_shipping_url);
                startActivity(intent);
                break;
        }
    }




}
