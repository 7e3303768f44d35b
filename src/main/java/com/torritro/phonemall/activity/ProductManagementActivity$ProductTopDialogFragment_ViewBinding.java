/*
 * Wires the product-top dialog's three views into the fragment's fields and clears them again. The
 * constructor looks each one up by id in the inflated view, and unbind() nulls the same fields.
 */
package com.torritro.phonemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ProductManagementActivity$ProductTopDialogFragment_ViewBinding implements Unbinder {
    private ProductManagementActivity.ProductTopDialogFragment target;

    @UiThread
    public ProductManagementActivity$ProductTopDialogFragment_ViewBinding(ProductManagementActivity.ProductTopDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so the dialog fails on creation.
        target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
        target.btn_buy_now = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btn_buy_now'", Button.class);
        target.tv_product_top_charge_announce = Utils.findRequiredViewAsType(source, R.id.tv_product_top_charge_announce, "field 'tv_product_top_charge_announce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductManagementActivity.ProductTopDialogFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind() call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_close = null;
        target.btn_buy_now = null;
        target.tv_product_top_charge_announce = null;
    }
}
