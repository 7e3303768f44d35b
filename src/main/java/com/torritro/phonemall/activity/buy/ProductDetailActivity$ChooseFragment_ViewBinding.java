/*
 * Binds the nine view fields of ProductDetailActivity.ChooseFragment from an inflated layout and
 * clears them again. The constructor looks up each view by id and casts it to its field's type.
 * unbind() drops the fragment reference and nulls the same nine fields, and can run only once per
 * binding.
 */
package com.torritro.phonemall.activity.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.MyListView;

public class ProductDetailActivity$ChooseFragment_ViewBinding implements Unbinder {
  private ProductDetailActivity.ChooseFragment target;

  @UiThread
  public ProductDetailActivity$ChooseFragment_ViewBinding(
      ProductDetailActivity.ChooseFragment target, View source) {
    // The reference kept here is the one unbind() later reads and clears.
    this.target = target;

    // Each lookup throws an exception that names the quoted field if source has no view with that
    // id or the view has another type, so a layout mismatch fails here rather than as a later null
    // field.
    target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_stock = Utils.findRequiredViewAsType(source, R.id.tv_product_stock, "field 'tv_product_stock'", TextView.class);
    target.lv_select_specs = Utils.findRequiredViewAsType(source, R.id.lv_select_specs, "field 'lv_select_specs'", MyListView.class);
    target.tv_confirm_to_buy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_to_buy, "field 'tv_confirm_to_buy'", TextView.class);
    target.btn_decrease = Utils.findRequiredViewAsType(source, R.id.btn_decrease, "field 'btn_decrease'", ImageButton.class);
    target.btn_increase = Utils.findRequiredViewAsType(source, R.id.btn_increase, "field 'btn_increase'", ImageButton.class);
    target.et_qty = Utils.findRequiredViewAsType(source, R.id.et_qty, "field 'et_qty'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity.ChooseFragment target = this.target;
    // A second unbind() call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_image = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_product_stock = null;
    target.lv_select_specs = null;
    target.tv_confirm_to_buy = null;
    target.btn_decrease = null;
    target.btn_increase = null;
    target.et_qty = null;
  }
}
