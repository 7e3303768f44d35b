/*
 * Feeds one BiddersOrderChildBean to a ListView as a single row showing image, name, details and a
 * fixed quantity. The price area shows real_amount or a refund line, depending on three boolean
 * flags. When showComment is set and the goods has is_comment "0", a button opens
 * OrderEvaluateActivity for a result through the stored Activity. Row views are inflated once, and
 * their child views are cached in a holder kept as the view's tag.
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
import com.torritro.phonemall.bean.bidders.BiddersOrderChildBean;

public class BiddersOrderChildAdapter extends BaseAdapter {

    /**
     * Caches the seven text views and the image found once per inflated row.
     */
    static class MyViewHolder {
        private TextView RMB, name, msg, price, number, tuikuan, tocomment;
        private ImageView img;
    }

    /**
     * getView checks these in the order allmiss, tuikuan, shouhou. All start false, so the plain
     * price branch runs unless one is set.
     */
    private boolean tuikuan = false;
    private boolean shouhou = false;
    private boolean allmiss = false;
    private Context context;
    private BiddersOrderChildBean orderchilds;
    /**
     * order_no and activity are read only inside the comment click handler.
     */
    private String order_no;
    private String real_amount;
    private boolean showComment = false;
    private Activity activity;

    /**
     * real_amount is stored as text. It is shown as is by default, and parsed with
     * Float.parseFloat in the tuikuan case, which throws NumberFormatException on non-numeric
     * text.
     */
    public BiddersOrderChildAdapter(Context context, BiddersOrderChildBean orderchilds,
                                    String real_amount) {
        this.context = context;
        this.orderchilds = orderchilds;
        this.real_amount = real_amount;
    }

    @Override
    public int getCount() {
        // Always exactly one row; getItem returns the same bean for any index.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return orderchilds;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_child_item,
                    null);
            holder = new MyViewHolder();
            holder.img = convertView.findViewById(R.id.order_child_item_img);
            holder.name = convertView.findViewById(R.id.order_child_item_name);
            holder.msg = convertView.findViewById(R.id.order_child_item_msg);
            holder.price = convertView.findViewById(R.id.order_child_item_price);
            holder.number = convertView.findViewById(R.id.order_child_item_number);
            holder.RMB = convertView.findViewById(R.id.order_child_item_rmb);
            holder.tuikuan = convertView.findViewById(R.id.order_child_item_tuikuan);
            holder.tocomment = convertView.findViewById(R.id.order_child_item_tocomment);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        BiddersOrderChildBean child = orderchilds;
        holder.name.setText(child.goods_name);
        holder.msg.setText(child.details);
        // The quantity is fixed at one whatever the bean holds.
        holder.number.setText("×1");
        // Only the first goods_intro image is loaded, so that list must be non-empty.
        Glide.with(context).load(child.goods_intro.get(0)).into(holder.img);

        // allmiss hides price, RMB, tuikuan and number. The tuikuan case hides price and RMB and
        // shows the refund line.
        if (allmiss) {
            holder.price.setVisibility(View.GONE);
            holder.RMB.setVisibility(View.GONE);
            holder.tuikuan.setVisibility(View.GONE);
            holder.number.setVisibility(View.GONE);
        } else if (tuikuan) {
            holder.price.setVisibility(View.GONE);
            holder.RMB.setVisibility(View.GONE);
            holder.tuikuan.setVisibility(View.VISIBLE);
            // Parsing changes the format. For example, real_amount "12.50" becomes 12.5 and is
            // shown after the RMB resource as 12.5.
            holder.tuikuan.setText("退款金额：" + context.getResources().getString(R.string.RMB) + Float.parseFloat(real_amount));
        } else if (shouhou) {
            // The shouhou case only hides the price and RMB views.
            holder.price.setVisibility(View.GONE);
            holder.RMB.setVisibility(View.GONE);
        } else {
            holder.price.setText(real_amount);
        }

        // is_comment must be non-null. When the test fails the button is not touched, so it keeps
        // the layout's or the previous bind's visibility.
        if (showComment && child.is_comment.equals("0")) {
            holder.tocomment.setVisibility(View.VISIBLE);
            holder.tocomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderEvaluateActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("goods_id", child.id);
                    // Request code 1 lets the receiving activity's onActivityResult recognise the
                    // return from OrderEvaluateActivity.
                    activity.startActivityForResult(intent, 1);
                }
            });
        }
        return convertView;
    }
}
