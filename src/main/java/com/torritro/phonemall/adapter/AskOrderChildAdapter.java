/*
 * Feeds a single OrderProductBean to a ListView as exactly one row. The row shows the product
 * name, a combined detail line, the quantity and the bid price. Each row view is inflated once,
 * its text views are cached in a holder stored as the view's tag, and later getView calls reuse
 * them.
 */
package com.torritro.phonemall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.OrderProductBean;

public class AskOrderChildAdapter extends BaseAdapter {

    /**
     * Holds the four text views found once per inflated row, so rebinding avoids repeated
     * findViewById lookups.
     */
    static class MyViewHolder{
        private TextView name,msg,price,number;


    }

    private boolean tuikuan=false;
    private boolean shouhou=false;
    private boolean allmiss=false;
    private Context context;
    private OrderProductBean orderchilds;


    public AskOrderChildAdapter(Context context, OrderProductBean orderchilds, String type) {
        this.context=context;
        this.orderchilds=orderchilds;


    }

    @Override
    public int getCount() {
        // Always one row, whatever the bean holds; getItem returns that same bean for any index.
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
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            convertView=LayoutInflater.from(context).inflate(R.layout.layout_askorder_child_item,null);
            holder=new MyViewHolder();
            holder.name=convertView.findViewById(R.id.order_child_item_name);
            holder.msg=convertView.findViewById(R.id.order_child_item_msg);
            holder.price=convertView.findViewById(R.id.order_child_item_price);
            holder.number=convertView.findViewById(R.id.order_child_item_number);
            convertView.setTag(holder);
        }else {
            holder= (MyViewHolder) convertView.getTag();
        }

        OrderProductBean child=orderchilds;
        holder.name.setText(child.name);
        // Plain string concatenation is used here, so a null bean field appears as the text "null"
        // in the detail line.
        holder.msg.setText("品牌："+child.brand+" 成色："+child.condition+" 内存"+child.memory+" 类别"+child.type);
        holder.number.setText("数量："+child.number);

        holder.price.setText(child.bid_price);



        return convertView;
    }
}
