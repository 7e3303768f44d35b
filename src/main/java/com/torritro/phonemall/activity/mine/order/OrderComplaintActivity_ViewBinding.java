/*
 * Connects OrderComplaintActivity's four view fields to views under a root and routes the confirm
 * button's clicks to the activity's onClick. The button is kept in submitView so unbind can detach
 * its listener. The one-argument constructor uses the window's decor view as the root, and unbind
 * may run only once.
 */
package com.torritro.phonemall.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.CustomGridView;

public class OrderComplaintActivity_ViewBinding implements Unbinder {
    private OrderComplaintActivity target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View submitView;

    @UiThread
    public OrderComplaintActivity_ViewBinding(OrderComplaintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderComplaintActivity_ViewBinding(final OrderComplaintActivity target, View source) {
        this.target = target;

        target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
        target.evaluate_text = Utils.findRequiredViewAsType(source, R.id.order_complaint_text, "field 'evaluate_text'", EditText.class);
        // The button is looked up once and then cast, since the same view serves both the submit
        // field and the click handler.
        View view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.confirm_btn, "field 'submit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener ignores further clicks in quick succession, which helps avoid
        // a second report submission from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.order_store_name, "field 'shop_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderComplaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.picGv = null;
        target.evaluate_text = null;
        target.submit = null;
        target.shop_name = null;

        // Removing the listener stops a later click from calling onClick on an activity whose
        // fields are now null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
