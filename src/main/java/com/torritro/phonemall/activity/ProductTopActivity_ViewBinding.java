/*
 * Links ProductTopActivity's four annotated view fields to views found under a source view, by
 * default the window's decor view. A lookup throws if an id is missing or the view has the wrong
 * type. unbind clears the fields and may run only once.
 */
package com.torritro.phonemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ProductTopActivity_ViewBinding implements Unbinder {
    private ProductTopActivity target;

    @UiThread
    public ProductTopActivity_ViewBinding(ProductTopActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductTopActivity_ViewBinding(ProductTopActivity target, View source) {
        this.target = target;

        target.rv_product_top_duration = Utils.findRequiredViewAsType(source, R.id.rv_product_top_duration, "field 'rv_product_top_duration'", RecyclerView.class);
        target.tv_product_top_duration = Utils.findRequiredViewAsType(source, R.id.tv_product_top_duration, "field 'tv_product_top_duration'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_go_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTopActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call is caught and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_product_top_duration = null;
        target.tv_product_top_duration = null;
        target.tv_total_amount = null;
        target.tv_go_to_pay = null;
    }
}
