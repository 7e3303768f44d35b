/*
 * Binds orders to rows of an after-sales order list. Each row gets the order number, the expected
 * refund time, several child click targets and a nested OrderChildAdapter list of the order's
 * goods. What a row shows depends on mOrderStatus, which convert reads on every bind, so
 * setOrderStatus should be called before the rows bind. A tap on any goods row passes the whole
 * order to the ItemInterface given at construction.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.fragment.order.OrderFragment;
import com.torritro.phonemall.view.MyListView;

import java.util.List;

public class OrderShouhouListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Mode switch read by convert. 0 selects the plain goods list; any other value also runs the
     * refund-button logic. It stays 0 until setOrderStatus is called.
     */
    int mOrderStatus;
    OrderFragment.ItemInterface listener;
    public OrderShouhouListAdapter(int layoutResId, @Nullable List data, OrderFragment.ItemInterface listener) {
        super(layoutResId, data);
        mContext = mContext;
        this.listener = listener;
    }

    public void setOrderStatus(int orderStatus) {
        mOrderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        TextView cancel = helper.getView(R.id.order_item_cancel_refund);
        TextView refund = helper.getView(R.id.order_item_btn_refund);
        helper.setText(R.id.order_item_id, "订单号："+item.order_no)
                .setText(R.id.order_item_store_name,"预计退款到账时间：" + item.receipt_refund_time);
        // These ids reach the host through the base adapter's child click callback, not through
        // listener.
        helper.addOnClickListener(R.id.order_item_cancel_refund);
        helper.addOnClickListener(R.id.order_item_tokefu);
        helper.addOnClickListener(R.id.order_item_tojubao);
        helper.addOnClickListener(R.id.order_item_tomaijia);
        helper.addOnClickListener(R.id.order_item_btn_refund);
        MyListView mlistview = helper.getView(R.id.order_item_list);

        // A new child adapter is built on every bind because a recycled row view may now show a
        // different order.
        if (mOrderStatus == 0) {
            OrderChildAdapter child = new OrderChildAdapter(mContext,item.goodsList,false,true);
            mlistview.setAdapter(child);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // item is the order captured at bind time, so a tap reports the order this row
                    // was bound to.
                    listener.click(item);
                }
            });

        } else {
            // refund_status "1" shows only the cancel button. Otherwise cancel is hidden, and
            // refund shows only if the order is not "complete" and refund_status is "3". For
            // example, status "3" with name "complete" still hides refund. These equals calls need
            // non-null fields.
            if(item.refund_status.equals("1")){
                cancel.setVisibility(View.VISIBLE);
                refund.setVisibility(View.GONE);
            }else{
                cancel.setVisibility(View.GONE);
                if (item.order_status_name.equals("complete")) {
                    refund.setVisibility(View.GONE);
                } else if(item.refund_status.equals("3")){
                    refund.setVisibility(View.VISIBLE);
                } else{
                    refund.setVisibility(View.GONE);
                }
            }

            // The two boolean flags are the reverse of the status-0 branch; their effect is
            // decided inside OrderChildAdapter.
            OrderChildAdapter child = new OrderChildAdapter(mContext,item.goodsList,true,false);
            mlistview.setAdapter(child);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.click(item);
                }
            });
        }
    }
}
