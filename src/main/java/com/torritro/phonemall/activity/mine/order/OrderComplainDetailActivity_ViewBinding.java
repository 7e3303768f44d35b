/*
 * Wires the nine view fields of OrderComplainDetailActivity to views found under a root view, then
 * clears them on unbind. The one-argument constructor passes the window's decor view as that root,
 * so the layout must already be set. unbind nulls every bound field and may run only once per
 * binding.
 */
package com.torritro.phonemall.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyListView;

public class OrderComplainDetailActivity_ViewBinding implements Unbinder {
    private OrderComplainDetailActivity target;

    @UiThread
    public OrderComplainDetailActivity_ViewBinding(OrderComplainDetailActivity target) {
        // Uses the decor view so lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderComplainDetailActivity_ViewBinding(OrderComplainDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is absent or the view
        // is not of the given class, so a layout change fails here rather than later.
        target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.order_detail_endtime, "field 'time'", TextView.class);
        target.wuliu = Utils.findRequiredViewAsType(source, R.id.order_detail_wuliu_msg, "field 'wuliu'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.complain_type, "field 'type'", TextView.class);
        target.repair_order_no = Utils.findRequiredViewAsType(source, R.id.shouhou_id, "field 'repair_order_no'", TextView.class);
        target.shouhou_time = Utils.findRequiredViewAsType(source, R.id.shouhou_time, "field 'shouhou_time'", TextView.class);
        target.problem = Utils.findRequiredViewAsType(source, R.id.shouhou_problem, "field 'problem'", TextView.class);
        target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderComplainDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first lets the activity be collected even if clearing a field
        // below fails.
        this.target = null;

        target.mlistview = null;
        target.status = null;
        target.time = null;
        target.wuliu = null;
        target.type = null;
        target.repair_order_no = null;
        target.shouhou_time = null;
        target.problem = null;
        target.picGv = null;
    }
}
