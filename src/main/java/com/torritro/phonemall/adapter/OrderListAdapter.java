/*
 * Renders each order as a card for either the buyer (type 0) or the seller (any other type). The
 * card shows the shop header, status text, item count, total, the goods lines through a plain-mode
 * OrderChildAdapter, and a set of action buttons. convert first turns the status text into a
 * numeric order_status_tag. It then chooses which buttons are visible from that tag, the
 * order_status_name code and refund_status. Every action button is a child click handled by the
 * host, while a tap on a goods line goes to the ItemInterface passed in.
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
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.fragment.order.OrderFragment;
import com.torritro.phonemall.view.MyListView;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Receives taps on goods lines. It must not be null, because the item click calls it directly.
     */
    OrderFragment.ItemInterface listener;
    /**
     * 0 selects the buyer layout. Any other value selects the seller layout.
     */
    int type;

    public OrderListAdapter(@Nullable List data, OrderFragment.ItemInterface listener, int type) {
        super(R.layout.layout_order_item, data);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        helper.setText(R.id.order_item_store_name, item.shop_name);
        TextView pay = helper.getView(R.id.order_item_btn_pay);
        TextView pinglun = helper.getView(R.id.order_item_btn_pinglun);
        TextView wuliu = helper.getView(R.id.order_item_btn_wuliu);
        TextView refund = helper.getView(R.id.order_item_btn_refund);
        TextView cancel = helper.getView(R.id.order_item_btn_cancel);
        TextView confirm = helper.getView(R.id.order_item_btn_confirm);
        TextView shouhou = helper.getView(R.id.order_item_btn_shouhou);
        TextView lianxi_consumer = helper.getView(R.id.order_item_btn_consumer);
        TextView lianxi_shop = helper.getView(R.id.order_item_btn_shop);
        TextView jieru = helper.getView(R.id.order_item_btn_jieru);
        TextView cancel_refound = helper.getView(R.id.order_item_btn_cancel_refound);
        TextView jubao = helper.getView(R.id.order_item_btn_jubao);

        TextView jujue = helper.getView(R.id.order_item_confrom_tui_no);
        TextView shop_jieru = helper.getView(R.id.order_item_btn_shop_jieru);
        //商家处理发货退款
        TextView shop_fahuo = helper.getView(R.id.order_item_confrom_send);
        TextView shop_tuikuan = helper.getView(R.id.order_item_confrom_tui);
        //用户或者商家联系退款的按钮
        LinearLayout button_consumer = helper.getView(R.id.button_consumer);
        LinearLayout button_shop = helper.getView(R.id.button_shop);

        TextView change_price = helper.getView(R.id.order_item_btn_change_price);
        // Each action view is registered as a child click, so its taps reach the adapter's
        // item-child click listener, which tells the actions apart by view id.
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

        // The status text picks the tag: 1 for waiting for payment, 2 for waiting to ship, 3 for
        // shipped, 4 for success and 5 for cancelled. If no text matches, an order_status_name of
        // "complete" also gives 4. Otherwise the bean keeps whatever tag it already had. A null
        // order_status throws, and order_status_name is read only when no text matches.
        if (item.order_status.equals("等待付款")) {
            item.order_status_tag=1;
        } else if (item.order_status.equals("已取消")) {
            item.order_status_tag=5;
        } else if (item.order_status.equals("等待发货")) {
            item.order_status_tag=2;
        } else if (item.order_status.equals("已发货")) {
            item.order_status_tag=3;
        } else if (item.order_status.equals("交易成功")) {
            item.order_status_tag=4;
        }else if (item.order_status_name.equals("complete")){
            // 交易成功
            item.order_status_tag=4;
        }

        if (type == 0) {
            //用户界面
            button_consumer.setVisibility(View.VISIBLE);
            button_shop.setVisibility(View.GONE);
            // Buttons are shown or hidden explicitly for each case because recycled cards keep the
            // previous order's visibility.
            switch (item.order_status_tag) {
                //等待付款
                case 1:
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
                //待发货
                case 2:
                    refund.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.GONE);
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                //已发货
                case 3:
                    // For a shipped order the buyer can track the logistics, ask for a refund or
                    // confirm receipt.
                    pinglun.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    wuliu.setVisibility(View.VISIBLE);
                    refund.setVisibility(View.VISIBLE);
                    pay.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.VISIBLE);
                    lianxi_shop.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    break;
                //交易成功
                case 4:
                    pay.setVisibility(View.GONE);
                    // The review button appears only when comment is "0". A null comment throws
                    // here.
                    if(item.comment.equals("0")){
                        pinglun.setVisibility(View.VISIBLE);
                    }else{
                        pinglun.setVisibility(View.GONE);
                    }
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    // After a successful trade, the contact-shop button is the only other action
                    // left visible.
                    lianxi_shop.setVisibility(View.VISIBLE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                //已取消
                case 5:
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
                // Reached when the tag is not 1 to 5, for example when the status text matched
                // nothing and the bean's tag held another value. The buttons then follow
                // order_status_name and refund_status.
                default:
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);

                    //等待发货
                    if (item.order_status_name.equals("payed")) {
                        //判断是否正在有退款

                        //退款
                        if (item.refund_status.equals("1")) {
                            refund.setVisibility(View.GONE);
                            //取消退款
                            cancel_refound.setVisibility(View.VISIBLE);
                            //可以点击进入客服
                            jieru.setVisibility(View.VISIBLE);
                            lianxi_shop.setVisibility(View.VISIBLE);
                            jubao.setVisibility(View.VISIBLE);
                        }

                        if (item.refund_status.equals("0") || item.refund_status.equals("3")) {
                            refund.setVisibility(View.VISIBLE);
                            //取消退款
                            cancel_refound.setVisibility(View.GONE);
                            //可以点击进入客服
                            jieru.setVisibility(View.GONE);
                            lianxi_shop.setVisibility(View.GONE);
                            jubao.setVisibility(View.GONE);
                        }

                    } else if (item.order_status_name.equals("shipped")) {
                        //判断是否正在有退款
                        //退款
                        if (item.refund_status.equals("1")) {
                            refund.setVisibility(View.GONE);
                            //取消退款
                            cancel_refound.setVisibility(View.VISIBLE);
                            //可以点击进入客服
                            jieru.setVisibility(View.VISIBLE);
                            lianxi_shop.setVisibility(View.VISIBLE);
                            jubao.setVisibility(View.VISIBLE);
                            // For a shipped order in this path, the logistics and confirm buttons
                            // show in both refund states. The refund state decides only the
                            // refund-related buttons.
                            wuliu.setVisibility(View.VISIBLE);
                            confirm.setVisibility(View.VISIBLE);
                        }
                        if (item.refund_status.equals("0") || item.refund_status.equals("3")) {
                            refund.setVisibility(View.VISIBLE);
                            //取消退款
                            cancel_refound.setVisibility(View.GONE);
                            //可以点击进入客服
                            jieru.setVisibility(View.GONE);
                            lianxi_shop.setVisibility(View.GONE);
                            jubao.setVisibility(View.GONE);
                            wuliu.setVisibility(View.VISIBLE);
                            confirm.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

            }

        } else {
            //商家界面
            button_consumer.setVisibility(View.GONE);
            button_shop.setVisibility(View.VISIBLE);
            // The consumer contact button is shown first and hidden again when a paid or shipped
            // order has a refund pending.
            lianxi_consumer.setVisibility(View.VISIBLE);

            // An unpaid order ("created") offers the seller only a price change.
            if (item.order_status_name.equals("created")) {
                //待付款
                change_price.setVisibility(View.VISIBLE);
                shop_fahuo.setVisibility(View.GONE);
                shop_tuikuan.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                shop_jieru.setVisibility(View.GONE);
            } else if (item.order_status_name.equals("payed")) {
                change_price.setVisibility(View.GONE);
                //已付款
                //判断是否有退款
                if (item.refund_status.equals("1")) {
                    //有退款
                    shop_fahuo.setVisibility(View.GONE);
                    shop_tuikuan.setVisibility(View.VISIBLE);
                    jujue.setVisibility(View.VISIBLE);
                    lianxi_consumer.setVisibility(View.GONE);
                } else {
                    jujue.setVisibility(View.GONE);
                    shop_fahuo.setVisibility(View.VISIBLE);
                    shop_tuikuan.setVisibility(View.GONE);
                }

            } else if (item.order_status_name.equals("shipped")) {
                change_price.setVisibility(View.GONE);
                //已发货
                //判断是否有退款
                if (item.refund_status.equals("1")) {
                    shop_fahuo.setVisibility(View.GONE);
                    shop_tuikuan.setVisibility(View.VISIBLE);
                    jujue.setVisibility(View.VISIBLE);
                    lianxi_consumer.setVisibility(View.GONE);
                } else {
                    // A shipped order with no pending refund has no seller action besides contact.
                    jujue.setVisibility(View.GONE);
                    shop_fahuo.setVisibility(View.GONE);
                    shop_tuikuan.setVisibility(View.GONE);
                }
            }else{
                // Any other status hides every seller action.
                change_price.setVisibility(View.GONE);
                shop_fahuo.setVisibility(View.GONE);
                shop_tuikuan.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                shop_jieru.setVisibility(View.GONE);
            }

        }

        helper.setText(R.id.order_item_store_tag, item.order_status);
        // The count is inserted as given, so a sum of 3 produces "共3件商品 小计：".
        helper.setText(R.id.order_item_store_number, "共" + item.sum + "件商品 小计：");
        // The currency sign comes from resources and is followed by real_amount exactly as the
        // server text gives it.
        helper.setText(R.id.order_item_store_money, mContext.getResources().getString(R.string.RMB) + item.real_amount);
        Glide.with(mContext).load(item.shop_logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.order_item_store_head));
        MyListView mlistview = helper.getView(R.id.order_item_list);
        // A new child adapter is created on every bind with the plain constructor, so goods lines
        // show prices and no review button.
        OrderChildAdapter child = new OrderChildAdapter(mContext, item.goodsList);

        mlistview.setAdapter(child);
        // The click ignores the position and passes the whole order, so tapping any goods line
        // reports the same order.
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.click(item);
            }
        });
    }
}
