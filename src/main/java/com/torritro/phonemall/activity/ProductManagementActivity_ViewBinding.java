/*
 * Binds the activity's drop-down menu view to its field and clears it again. The one-argument
 * constructor searches the window's decor view, and unbind() nulls the field and the target.
 */
package com.torritro.phonemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.yyydjk.library.DropDownMenu;

public class ProductManagementActivity_ViewBinding implements Unbinder {
    private ProductManagementActivity target;

    @UiThread
    public ProductManagementActivity_ViewBinding(ProductManagementActivity target) {
        // Using the decor view lets the lookup reach any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductManagementActivity_ViewBinding(ProductManagementActivity target, View source) {
        this.target = target;

        target.drop_down_menu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'drop_down_menu'", DropDownMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductManagementActivity target = this.target;
        // A second unbind() call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drop_down_menu = null;
    }
}
