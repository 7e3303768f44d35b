/*
 * Connects ExcellentShopActivity's pager field to its view in the layout and clears it again. The
 * one-argument constructor searches the activity window's decor view. unbind nulls both the field
 * and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.torritro.phonemall.activity.excellentshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.NoScrollViewPager;

public class ExcellentShopActivity_ViewBinding implements Unbinder {
  private ExcellentShopActivity target;

  @UiThread
  public ExcellentShopActivity_ViewBinding(ExcellentShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentShopActivity_ViewBinding(ExcellentShopActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, if the id is absent or the
    // view is not a NoScrollViewPager.
    target.excellent_shop_viewpager = Utils.findRequiredViewAsType(source, R.id.excellent_shop_viewpager, "field 'excellent_shop_viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentShopActivity target = this.target;
    // The null check turns a repeated unbind into a clear error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.excellent_shop_viewpager = null;
  }
}
