/*
 * Binds AskOrderBean rows for an order list: shop name and logo, status text, subtotal, and a
 * nested one-row list of the ordered product. Each bind first maps the status string to a numeric
 * tag stored on the item. The type given to the constructor then chooses the buyer layout
 * ("product") or the seller layout, and status fields decide which action buttons show. Button
 * taps reach the owner through BaseQuickAdapter child clicks. A tap on the nested product row
 * calls the ItemInterface listener with the whole order.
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
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.fragment.askorder.AskOrderCategoryFragment;
import com.torritro.phonemall.view.MyListView;

import java.util.List;

public class AskOrderListAdapter extends BaseQuickAdapter<AskOrderBean, BaseViewHolder> {

    /**
     * Receives the whole order when its nested product row is tapped.
     */
    AskOrderCategoryFragment.ItemInterface listener;
    /**
     * "product" selects the buyer buttons and any other value the seller buttons; the value is
     * also handed to each child adapter. It must not be null, since convert calls type.equals on
     * it.
     */
    String type;

    public AskOrderListAdapter(@Nullable List data,AskOrderCategoryFragment.ItemInterface listener,String type) {
        super(R.layout.layout_askorder_item, data);
        this.listener=listener;
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, AskOrderBean item) {
        // shop_info must be non-null here and again for the logo below.
        helper.setText(R.id.order_item_store_name,item.shop_info.name);
        // The views are looked up on every bind because a recycled row may hold another order's
        // state.
        TextView pay = (TextView) helper.getView(R.id.order_item_btn_pay);
        TextView pinglun = (TextView) helper.getView(R.id.order_item_btn_pinglun);
        TextView wuliu = (TextView) helper.getView(R.id.order_item_btn_wuliu);
        TextView refund = (TextView) helper.getView(R.id.order_item_btn_refund);
        TextView cancel = (TextView) helper.getView(R.id.order_item_btn_cancel);
        TextView confirm = (TextView) helper.getView(R.id.order_item_btn_confirm);
        TextView shouhou = (TextView) helper.getView(R.id.order_item_btn_shouhou);
        TextView lianxi_consumer = (TextView) helper.getView(R.id.order_item_btn_consumer);
        TextView lianxi_shop = (TextView) helper.getView(R.id.order_item_btn_shop);
        TextView jieru = (TextView) helper.getView(R.id.order_item_btn_jieru);
        TextView cancel_refound = (TextView) helper.getView(R.id.order_item_btn_cancel_refound);
        TextView jubao = (TextView) helper.getView(R.id.order_item_btn_jubao);
        TextView jujue = (TextView) helper.getView(R.id.order_item_confrom_tui_no);
        TextView shop_jieru = (TextView) helper.getView(R.id.order_item_btn_shop_jieru);
        TextView shop_fahuo = (TextView) helper.getView(R.id.order_item_confrom_send);
        TextView shop_tuikuan = (TextView) helper.getView(R.id.order_item_confrom_tui);
        LinearLayout button_consumer = (LinearLayout) helper.getView(R.id.button_consumer);
        LinearLayout button_shop = (LinearLayout) helper.getView(R.id.button_shop);


        //设置点击事件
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


        // order_status must be non-null. The status text is checked first, and order_status_name
        // "complete" only when no text matched; both give tag 4. For example, "已发货" gives tag 3,
        // which in buyer mode shows wuliu, refund and confirm. If nothing matches, the tag keeps
        // the value the bean already had.
        if (item.order_status.equals("等待付款")){
            item.order_status_tag = 1;
        }else if (item.order_status.equals("已取消")){
            item.order_status_tag = 5;
        }else if (item.order_status.equals("等待发货")){
            item.order_status_tag = 2;
        }else if (item.order_status.equals("已发货")){
            item.order_status_tag = 3;
        }else if (item.order_status.equals("交易成功")){
            item.order_status_tag = 4;
        } else  if (item.order_status_name.equals("complete")){
            item.order_status_tag = 4;
        }
        //判断是卖货还是买货
        if (type.equals("product")){//买货
            button_consumer.setVisibility(View.VISIBLE);
            button_shop.setVisibility(View.GONE);

            shouhou.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            switch (item.order_status_tag){
                // Tag 0 is never set by the mapping above, so it comes from the bean itself. It
                // shows wuliu and shouhou and hides the other listed buttons.
                case 0:
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.VISIBLE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    shouhou.setVisibility(View.VISIBLE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                case 1:
                    //待付款
                    pay.setVisibility(View.VISIBLE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                case 2:
                    //待发货
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    // Refund is the only buyer action offered while waiting for shipment.
                    refund.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                case 3:
                    //已发货
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.VISIBLE);
                    refund.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    // confirm is turned on only here and in the shipped path of the default case.
                    confirm.setVisibility(View.VISIBLE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                case 4:
                    //交易成功
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    // For a finished order, contacting the shop is the only visible action.
                    lianxi_shop.setVisibility(View.VISIBLE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                case 5:
                    //已取消
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    jieru.setVisibility(View.GONE);
                    cancel_refound.setVisibility(View.GONE);
                    jubao.setVisibility(View.GONE);
                    break;
                // Runs for tags outside 0 to 5, which the mapping above never assigns, so the tag
                // comes from the bean's earlier state. From here on order_status_name and
                // refund_status choose the buttons.
                default:
                    pay.setVisibility(View.GONE);
                    pinglun.setVisibility(View.GONE);
                    wuliu.setVisibility(View.GONE);
                    refund.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    confirm.setVisibility(View.GONE);
                    lianxi_shop.setVisibility(View.GONE);
                    // refund_status "1" hides refund and shows cancel_refound, jieru, lianxi_shop
                    // and jubao. "0" or "3" shows refund alone. For any other value only the
                    // resets above apply.
                    if(item.order_status_name.equals("payed")){
                           if(item.refund_status.equals("1")){
                               refund.setVisibility(View.GONE);
                               cancel_refound.setVisibility(View.VISIBLE);
                               jieru.setVisibility(View.VISIBLE);
                               lianxi_shop.setVisibility(View.VISIBLE);
                               jubao.setVisibility(View.VISIBLE);
                           }else if(item.refund_status.equals("0")||item.refund_status.equals("3")){
                               refund.setVisibility(View.VISIBLE);
                               cancel_refound.setVisibility(View.GONE);
                               jieru.setVisibility(View.GONE);
                               lianxi_shop.setVisibility(View.GONE);
                               jubao.setVisibility(View.GONE);
                           }
                    }else if(item.order_status_name.equals("shipped")){
                        if(item.refund_status.equals("1")){
                            refund.setVisibility(View.GONE);
                            cancel_refound.setVisibility(View.VISIBLE);
                            jieru.setVisibility(View.VISIBLE);
                            lianxi_shop.setVisibility(View.VISIBLE);
                            jubao.setVisibility(View.VISIBLE);
                        }else if(item.refund_status.equals("0")||item.refund_status.equals("3")){
                            refund.setVisibility(View.VISIBLE);
                            cancel_refound.setVisibility(View.GONE);
                            jieru.setVisibility(View.GONE);
                            lianxi_shop.setVisibility(View.GONE);
                            jubao.setVisibility(View.GONE);
                            //wuliu
                            wuliu.setVisibility(View.VISIBLE);
                            //queding
                            confirm.setVisibility(View.VISIBLE);

                        }
                    }



            }

        }else {//卖货
            // Seller mode: both bars and lianxi_consumer are shown first. In the payed and shipped
            // cases, refund_status "1" then hides lianxi_consumer.
            button_consumer.setVisibility(View.VISIBLE);
            button_shop.setVisibility(View.VISIBLE);
            lianxi_consumer.setVisibility(View.VISIBLE);
            // A payed order with refund_status "1" shows shop_tuikuan and jujue. Any other
            // refund_status shows shop_fahuo instead.
            if(item.order_status_name.equals("payed")){
                   if(item.refund_status.equals("1")){
                       shop_fahuo.setVisibility(View.GONE);
                       shop_tuikuan.setVisibility(View.VISIBLE);
                       jujue.setVisibility(View.VISIBLE);
                       lianxi_consumer.setVisibility(View.GONE);
                   }else {
                       jujue.setVisibility(View.GONE);
                       shop_fahuo.setVisibility(View.VISIBLE);
                       shop_tuikuan.setVisibility(View.GONE);
                   }
            }else if(item.order_status_name.equals("shipped")){
                    // For shipped, a refund_status other than "1" hides all three of shop_fahuo,
                    // shop_tuikuan and jujue.
                    if(item.refund_status.equals("1")){
                        shop_fahuo.setVisibility(View.GONE);
                        shop_tuikuan.setVisibility(View.VISIBLE);
                        jujue.setVisibility(View.VISIBLE);
                        lianxi_consumer.setVisibility(View.GONE);
                    }else {
                        jujue.setVisibility(View.GONE);
                        shop_fahuo.setVisibility(View.GONE);
                        shop_tuikuan.setVisibility(View.GONE);
                    }
            }else {
                // Every other status hides the seller actions, and shop_jieru is hidden only in
                // this branch.
                shop_fahuo.setVisibility(View.GONE);
                shop_tuikuan.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                shop_jieru.setVisibility(View.GONE);
            }


        }

        // The label shows the raw order_status text, not the numeric tag.
        helper.setText(R.id.order_item_store_tag, item.order_status);
        helper.setText(R.id.order_item_store_money,mContext.getResources().getString(R.string.RMB)+item.subtotal);
        // Glide loads the shop logo with a circular crop into the head image.
        Glide.with(mContext).load(item.shop_info.logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.order_item_store_head));
        MyListView mlistview = (MyListView) helper.getView(R.id.order_item_list);
        // A new child adapter is built on every bind, so a recycled row always shows this item's
        // product_info.
        AskOrderChildAdapter child = new AskOrderChildAdapter(mContext,item.product_info,type);
        mlistview.setAdapter(child);
        // Taps on the nested list do not reach the outer adapter, so they are forwarded to the
        // listener with this order.
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listener.click(item);
            }
        });



    }
}
