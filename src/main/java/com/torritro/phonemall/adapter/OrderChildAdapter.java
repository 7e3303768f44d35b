/*
 * A classic ListView adapter for the goods lines of one order, which reuses rows through a holder
 * kept in the view's tag. The constructor that is used fixes the mode for the adapter's whole
 * life. One mode hides price and quantity, one shows a computed refund total, one hides the price
 * for after-sales, and the plain one shows the price. getView checks these modes in the order
 * allmiss, tuikuan, shouhou, then normal. The first constructor also turns on a review button,
 * which needs the Activity and order number to start OrderEvaluateActivity for a result.
 */
package com.torritro.phonemall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.bean.OrderChildBean;

import java.math.BigDecimal;
import java.util.List;

public class OrderChildAdapter extends BaseAdapter {
    /**
     * The list is used as given, without copying, and getCount calls size on it, so it must not be
     * null.
     */
    private List<OrderChildBean> orderchilds;
    private Context context;
    /**
     * Each flag starts false, and each constructor sets only its own flags. activity and order_no
     * are set only by the first constructor, which is the one that can turn on showComment.
     */
    private boolean showComment = false;
    private boolean tuikuan = false;
    private boolean shouhou = false;
    private boolean allmiss = false;
    private Activity activity;

    private String order_no;


    /**
     * showComment is a boxed Boolean assigned to a primitive field, so passing null throws
     * NullPointerException.
     */
    public OrderChildAdapter(Context context, Activity activity,List<OrderChildBean> orderchilds, Boolean showComment,String order_no) {
        this.context = context;
        this.activity = activity;
        this.orderchilds = orderchilds;
        this.showComment = showComment;
        this.order_no = order_no;
    }

    public OrderChildAdapter(Context context, List<OrderChildBean> orderchilds) {
        this.context = context;
        this.orderchilds = orderchilds;
    }

    public OrderChildAdapter(Context context, List<OrderChildBean> orderchilds, boolean allmiss) {
        this.context = context;
        this.orderchilds = orderchilds;
        this.allmiss = allmiss;
    }

    public OrderChildAdapter(Context context, List<OrderChildBean> orderchilds, boolean tuikuan, boolean shouhou) {
        this.context = context;
        this.orderchilds = orderchilds;
        this.tuikuan = tuikuan;
        this.shouhou = shouhou;

    }

    @Override
    public int getCount() {
        return orderchilds.size();
    }

    @Override
    public Object getItem(int position) {
        return orderchilds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A row is inflated only when the list has no view to recycle. Storing the holder as the
        // tag lets later binds skip the findViewById lookups.
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_child_item, null);
            holder = new MyViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.order_child_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.order_child_item_name);
            holder.msg = (TextView) convertView.findViewById(R.id.order_child_item_msg);
            holder.price = (TextView) convertView.findViewById(R.id.order_child_item_price);
            holder.number = (TextView) convertView.findViewById(R.id.order_child_item_number);
            holder.RMB = (TextView) convertView.findViewById(R.id.order_child_item_rmb);
            holder.tuikuan = (TextView) convertView.findViewById(R.id.order_child_item_tuikuan);
            holder.tocomment = (TextView) convertView.findViewById(R.id.order_child_item_tocomment);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        OrderChildBean child = orderchilds.get(position);
        holder.name.setText(child.goods_name);
        holder.msg.setText(child.sku_info);
        // The quantity is shown after a multiplication sign, so goods_qty "3" reads "×3".
        holder.number.setText("×" + child.goods_qty);
        Glide.with(context).load(child.image).into(holder.img);

        // Recycled rows keep the visibility set by earlier binds. The mode fields have no setters
        // and never change after construction, so every row of one adapter takes the same branch.
        if (allmiss) {
            holder.price.setVisibility(View.GONE);
            holder.RMB.setVisibility(View.GONE);
            holder.tuikuan.setVisibility(View.GONE);
            holder.number.setVisibility(View.GONE);
        } else if (tuikuan) {
            holder.price.setVisibility(View.GONE);
            holder.RMB.setVisibility(View.GONE);
            holder.tuikuan.setVisibility(View.VISIBLE);
            // The refund amount is price times quantity as decimals; for example "12.5" and "2" give
            // "25.0". A field that is not a number throws NumberFormatException.
            holder.tuikuan.setText("退款金额：" + context.getResources().getString(R.string.RMB) + new BigDecimal(child.goods_price.trim()).multiply(new BigDecimal(child.goods_qty.trim())).toPlainString());
        } else if (shouhou) {
            holder.price.setVisibility(View.GONE);
            holder.RMB.setVisibility(View.GONE);
        } else {
            // Only normal mode writes the price text. Joining with an empty string turns a null
            // price into the text "null".
            holder.price.setText("" + child.goods_price);
        }

        if (showComment) {
            // Only "0" counts as not yet reviewed, and a null is_comment throws. Outside
            // showComment mode the review button keeps its layout visibility.
            if (child.is_comment.equals("0")) {
                holder.tocomment.setVisibility(View.VISIBLE);
                holder.tocomment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, OrderEvaluateActivity.class);
                        intent.putExtra("order_no",order_no);
                        intent.putExtra("goods_id",child.goods_id);
                        // The evaluation screen is started through the Activity, not the Context,
                        // so that the Activity receives the result under request code 1.
                        activity.startActivityForResult(intent,1);

                    }
                });
            } else {
                holder.tocomment.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row that already has a review from
                // opening the review screen for a previous good.
                holder.tocomment.setOnClickListener(null);
            }
        }

        return convertView;
    }

    /**
     * Holds the row's child views so each inflated row looks them up only once.
     */
    static class MyViewHolder {
        private ImageView img;
        private TextView name;
        private TextView msg;
        private TextView price;
        private TextView number;
        private TextView RMB;
        private TextView tocomment;
        private TextView tuikuan;
    }

}
