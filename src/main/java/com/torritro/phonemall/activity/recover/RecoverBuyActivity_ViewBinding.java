/*
 * Assigns RecoverBuyActivity's pager field from a view hierarchy and nulls it on unbind.
 */
package com.torritro.phonemall.activity.recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.NoScrollViewPager;

public class RecoverBuyActivity_ViewBinding implements Unbinder {
  private RecoverBuyActivity target;

  @UiThread
  public RecoverBuyActivity_ViewBinding(RecoverBuyActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverBuyActivity_ViewBinding(RecoverBuyActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails if the id is absent or the view is not a
    // NoScrollViewPager.
    target.recover_buy_viewpager = Utils.findRequiredViewAsType(source, R.id.recover_buy_viewpager, "field 'recover_buy_viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverBuyActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recover_buy_viewpager = null;
  }
}
