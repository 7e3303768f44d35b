/*
 * Binds the two views of ShopServiceDetailActivity.ChooseFragment from its inflated layout into
 * the fragment's fields, then clears them again. The constructor must run on the UI thread, and
 * unbind may succeed only once per instance.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ShopServiceDetailActivity$ChooseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private ShopServiceDetailActivity.ChooseFragment target;

  @UiThread
  public ShopServiceDetailActivity$ChooseFragment_ViewBinding(ShopServiceDetailActivity.ChooseFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception whose message names the field if the id is
    // missing from source or the view has the wrong type.
    target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
    target.tv_confirm_to_buy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_to_buy, "field 'tv_confirm_to_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceDetailActivity.ChooseFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_image = null;
    target.tv_confirm_to_buy = null;
  }
}
