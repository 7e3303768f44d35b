/*
 * Binds each bidding order to a list row. It maps the order's status text to a numeric tag, then
 * shows only the action buttons that fit that status and refund state, for either the consumer
 * view or the merchant view chosen when the adapter was built. Button clicks are registered as
 * child clicks with the base adapter, so whoever sets its child-click listener handles them. A tap
 * on a goods row inside the order goes to the fragment's ItemInterface with the whole order. The
 * goods of each order are shown by a nested BiddersOrderChildAdapter that is built again on every
 * bind.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.bidders.BiddersOrderBean;
import com.torritro.phonemall.fragment.bidders.BiddingOrderFragment;
import com.torritro.phonemall.view.MyListView;

import java.util.List;

/**
 * Rows are recycled by the RecyclerView, so any button whose visibility is not set during a bind
 * keeps the state it had for the order last shown in that row.
 */
public class BiddersOrderListAdapter extends BaseQuickAdapter<BiddersOrderBean, BaseViewHolder> {

    /**
     * Receives the order when any goods row inside it is tapped; it must be non-null, as it is
     * called without a check.
     */
    BiddingOrderFragment.ItemInterface listener;
    /**
     * Set once at construction; for every row it decides which of the two button blocks, consumer
     * or merchant, is visible.
     */
    int type; // 0是消费者 其他是商家

    /**
     * The data list is passed untyped to the base adapter, which treats its elements as
     * BiddersOrderBean when binding.
     */
    public BiddersOrderListAdapter(@Nullable List data, BiddingOrderFragment.ItemInterface listener, int type) {
        super(R.layout.layout_order_item, data);
        this.listener = listener;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, final BiddersOrderBean item) {
        helper.setText(R.id.order_item_store_name, item.shop_name);//商家名字
        TextView pay = helper.getView(R.id.order_item_btn_pay);//待付款
        TextView pinglun = helper.getView(R.id.order_item_btn_pinglun);//待评论
        TextView wuliu = helper.getView(R.id.order_item_btn_wuliu);//查看物流
        TextView refund = helper.getView(R.id.order_item_btn_refund);//申请退款
        TextView cancel = helper.getView(R.id.order_item_btn_cancel);//取消订单
        TextView confirm = helper.getView(R.id.order_item_btn_confirm);//确认收货
        TextView shouhou = helper.getView(R.id.order_item_btn_shouhou);//售后服务

        TextView lianxi_consumer = helper.getView(R.id.order_item_btn_consumer);//联系消费者
        TextView lianxi_shop = helper.getView(R.id.order_item_btn_shop);//联系商家
        TextView jieru = helper.getView(R.id.order_item_btn_jieru);//介入处理
        TextView cancel_refound = helper.getView(R.id.order_item_btn_cancel_refound);//撤销退货
        TextView jubao = helper.getView(R.id.order_item_btn_jubao);//我要举报
        TextView jujue = helper.getView(R.id.order_item_confrom_tui_no);//拒绝退货

        TextView shop_jieru = helper.getView(R.id.order_item_btn_shop_jieru);//商家版界面介入处理
        TextView shop_fahuo = helper.getView(R.id.order_item_confrom_send);//商家版界面发货
        TextView shop_tuikuan = helper.getView(R.id.order_item_confrom_tui);//商家版界面退款

        LinearLayout button_consumer = helper.getView(R.id.button_consumer);//消费者版按钮的最外层线性布局
        LinearLayout button_shop = helper.getView(R.id.button_shop);//商家版按钮的最外层线性布局

        TextView change_price = helper.getView(R.id.order_item_btn_change_price);//商家等待付款状态下的改价

        // Each id is registered with the base adapter on every bind, so a click on that button
        // reaches the adapter's item-child-click listener set elsewhere, which tells the buttons
        // apart by view id; this class holds no click logic for them.
        helper.addOnClickListener(R.id.order_item_btn_pay);
        helper.addOnClickListener(R.id.order_item_btn_pinglun);
        helper.addOnClickListener(R.id.order_item_btn_wuliu);
        helper.addOnClickListener(R.id.order_item_btn_refund);
        helper.addOnClickListener(R.id.order_item_btn_cancel);
        helper.addOnClickListener(R.id.order_item_btn_confirm);
        helper.addOnClickListener(R.id.order_item_btn_shouhou);
        helper.addOnClickListener(R.id.order_item_btn_confirm);
        helper.addOnClickListener(R.id.order_item_btn_shouhou);
        helper.addOnClickListener(R.id.order_item_confrom_send);
        helper.addOnClickListener(R.id.order_item_confrom_tui);
        helper.addOnClickListener(R.id.order_item_btn_consumer);
        helper.addOnClickListener(R.id.order_item_btn_shop);
        helper.addOnClickListener(R.id.order_item_btn_jieru);
        helper.addOnClickListener(R.id.order_item_btn_cancel_refound);
        helper.addOnClickListener(R.id.order_item_btn_jubao);
        helper.addOnClickListener(R.id.order_item_confrom_tui_no);
        helper.addOnClickListener(R.id.order_item_btn_shop_jieru);
        helper.addOnClickListener(R.id.order_item_btn_change_price);

        // The display text in order_status is checked first and must not be null, as equals is
        // called on it. Only when none of the five texts match is order_status_name checked, where
        // "complete" also gives tag 4. If nothing matches, the tag keeps whatever value the bean
        // already held, and a value outside 1 to 5 sends the consumer view to the default branch.
        if(item.order_status.equals("等待付款")){//等待付款
            item.order_status_tag = 1;
        }else if(item.order_status.equals("已取消")){
            item.order_status_tag = 5;
        } else if(item.order_status.equals("等待发货")){//等待发货
            item.order_status_tag = 2;
        } else if(item.order_status.equals("已发货")){//已发货
            item.order_status_tag = 3;
        } else if(item.order_status.equals("交易成功")){//交易完成
            item.order_status_tag = 4;
        } else if(item.order_status_name.equals("complete")){
            item.order_status_tag = 4;
        }

        // Consumer view: the merchant block is hidden and the buttons inside the consumer block
        // are chosen by the tag.
        if (type == 0) {
            button_consumer.setVisibility(View.VISIBLE);
            button_shop.setVisibility(View.GONE);
            switch (item.order_status_tag) {
                // Awaiting payment: of the buttons set here, only pay and cancel are shown.
                case 1://待付款
                    pay.setVisibility(View.VISIBLE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                // Awaiting shipment: only the refund request is shown.
                case 2://待发货
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                // Shipped: logistics, refund request and confirm receipt are shown.
                case 3://已发货
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.VISIBLE);
                    refund.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.VISIBLE);
                    lianxi_shop.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    break;
                // Completed: only contact-the-shop is shown.
                case 4://交易成功
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.VISIBLE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                // Cancelled: every button this switch handles is hidden.
                case 5://已取消
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                // Any other tag: the buttons are chosen from order_status_name and refund_status
                // instead of the display text. Pay, review, logistics, refund, cancel and confirm
                // are hidden first, and some are shown again below.
                default:
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    // Paid but not shipped. With refund_status "1", the refund request is swapped
                    // for undo-refund, intervention, contact-shop and report; with "0" or "3",
                    // only the refund request shows. Any other refund_status leaves undo-refund,
                    // intervention, contact-shop and report as the recycled row had them.
                    if (item.order_status_name.equals("payed")) {//待发货
                        if (item.refund_status.equals("1")) {//如果是退款，则多显示退款相关按钮
                            refund.setVisibility(View.GONE);
                            cancel_refound.setVisibility(View.VISIBLE);
                            jieru.setVisibility(View.VISIBLE);
                            lianxi_shop.setVisibility(View.VISIBLE);
                            jubao.setVisibility(View.VISIBLE);
                        }
                        if (item.refund_status.equals("0") || item.refund_status.equals("3")) {//原有的按钮照常加载
                            refund.setVisibility(View.VISIBLE);
                            cancel_refound.setVisibility(View.GONE);
                            jieru.setVisibility(View.GONE);
                            lianxi_shop.setVisibility(View.GONE);
                            jubao.setVisibility(View.GONE);
                        }
                    } else if (item.order_status_name.equals("shipped")) {//待收货
                        if (item.refund_status.equals("1")) {//如果是退款，则多显示退款相关按钮
                            refund.setVisibility(View.GONE);
                            cancel_refound.setVisibility(View.VISIBLE);
                            jieru.setVisibility(View.VISIBLE);
                            lianxi_shop.setVisibility(View.VISIBLE);
                            jubao.setVisibility(View.VISIBLE);
                            wuliu.setVisibility(View.VISIBLE);
                            confirm.setVisibility(View.VISIBLE);
                        }
                        if (item.refund_status.equals("0") || item.refund_status.equals("3")) {//原有的按钮照常加载
                            refund.setVisibility(View.VISIBLE);
                            cancel_refound.setVisibility(View.GONE);
                            jieru.setVisibility(View.GONE);
                            lianxi_shop.setVisibility(View.GONE);
                            jubao.setVisibility(View.GONE);
                            wuliu.setVisibility(View.VISIBLE);
                            confirm.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        } else {//商家版
            button_consumer.setVisibility(View.GONE);
            button_shop.setVisibility(View.VISIBLE);
            lianxi_consumer.setVisibility(View.VISIBLE);
            // Created and not yet paid: besides contact-consumer, the merchant gets only the
            // change-price button.
            if(item.order_status_name.equals("created")){
                change_price.setVisibility(View.VISIBLE);
                shop_fahuo.setVisibility(View.GONE);
                shop_tuikuan.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                shop_jieru.setVisibility(View.GONE);
            }else if (item.order_status_name.equals("payed")) {//待发货
                change_price.setVisibility(View.GONE);
                if (item.refund_status.equals("1")) {//申请退款的状态下
                    shop_fahuo.setVisibility(View.GONE);
                    shop_tuikuan.setVisibility(View.VISIBLE);
                    jujue.setVisibility(View.VISIBLE);
                    lianxi_consumer.setVisibility(View.GONE);
                } else {
                    jujue.setVisibility(View.GONE);
                    shop_fahuo.setVisibility(View.VISIBLE);
                    shop_tuikuan.setVisibility(View.GONE);
                }
            } else if (item.order_status_name.equals("shipped")) {//待收货
                change_price.setVisibility(View.GONE);
                if (item.refund_status.equals("1")) {//申请退款的状态下
                    shop_fahuo.setVisibility(View.GONE);
                    shop_tuikuan.setVisibility(View.VISIBLE);
                    jujue.setVisibility(View.VISIBLE);
                    lianxi_consumer.setVisibility(View.GONE);
                } else {
                    jujue.setVisibility(View.GONE);
                    shop_fahuo.setVisibility(View.GONE);
                    shop_tuikuan.setVisibility(View.GONE);
                }
            } else {
                change_price.setVisibility(View.GONE);
                shop_fahuo.setVisibility(View.GONE);
                shop_tuikuan.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                shop_jieru.setVisibility(View.GONE);
            }
        }

        // The status label shows the raw order_status text, not the computed tag.
        helper.setText(R.id.order_item_store_tag, item.order_status);//订单状态
        helper.setText(R.id.order_item_store_number, "共1件商品 小计：");//数量
        // The currency string resource is joined to real_amount by plain concatenation, so the
        // amount appears exactly as the bean holds it, with no number formatting.
        helper.setText(R.id.order_item_store_money, mContext.getResources().getString(R.string.RMB) + (item.real_amount));//消费金额
        // The shop logo is loaded by Glide and cropped into a circle before it is set on the
        // header image.
        Glide.with(mContext)//商家头像
                .load(item.shop_logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.order_item_store_head));

        /**
         * 商品listview
         */
        MyListView mlistview = helper.getView(R.id.order_item_list);
        // A new child adapter is made on every bind from this order's goods_info and real_amount,
        // replacing whatever the recycled list showed before.
        final BiddersOrderChildAdapter adapter = new BiddersOrderChildAdapter(mContext, item.goods_info,item.real_amount);
        mlistview.setAdapter(adapter);

        // Tapping any goods row reports the whole order, not the tapped goods item; the position
        // and id arguments are ignored.
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.click(item);
            }
        });
    }
}
