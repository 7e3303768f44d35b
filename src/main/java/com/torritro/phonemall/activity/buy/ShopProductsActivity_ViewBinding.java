/*
 * Binds the views of a shop-products screen to the matching fields of a ShopProductsActivity and
 * releases them again. A constructor looks up each required view by id under a root view and casts
 * it to the field's type. unbind later clears the same fields and the stored target, and may run
 * only once per binding.
 */
package com.torritro.phonemall.activity.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.yyydjk.library.DropDownMenu;

public class ShopProductsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null afterwards marks the binding as cleared.
     */
    private ShopProductsActivity target;

    @UiThread
    public ShopProductsActivity_ViewBinding(ShopProductsActivity target) {
        // With no explicit root, the whole window decor view is searched, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopProductsActivity_ViewBinding(ShopProductsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class, and
        // the quoted text names the field in that error.
        target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", ImageView.class);
        target.iv_bao = Utils.findRequiredViewAsType(source, R.id.iv_bao, "field 'iv_bao'", ImageView.class);
        target.iv_qi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'iv_qi'", ImageView.class);

        target.ic_shop_logo = Utils.findRequiredViewAsType(source, R.id.ic_shop_logo, "field 'ic_shop_logo'", ImageView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
        target.tv_shop_credit = Utils.findRequiredViewAsType(source, R.id.tv_shop_credit, "field 'tv_shop_credit'", TextView.class);
        target.tv_favourite_shop = Utils.findRequiredViewAsType(source, R.id.tv_favourite_shop, "field 'tv_favourite_shop'", TextView.class);

        target.drop_down_menu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'drop_down_menu'", DropDownMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopProductsActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_you = null;
        target.iv_bao = null;
        target.iv_qi = null;

        target.ic_shop_logo = null;

        target.tv_shop_name = null;
        target.tv_shop_address = null;
        target.tv_shop_credit = null;

        target.tv_favourite_shop = null;

        target.drop_down_menu = null;

    }
}
