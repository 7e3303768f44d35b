/*
 * Binds the tab strip, pager and back image of AskOrderHomeActivity by id from the window's decor
 * view. Each lookup throws if its view is missing or has the wrong type, and unbind clears all
 * three fields. No listeners are set here, and a second unbind call throws because target is
 * already null.
 */
package com.torritro.phonemall.activity.mine.askorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

public class AskOrderHomeActivity_ViewBinding implements Unbinder {
  private AskOrderHomeActivity target;

  @UiThread
  public AskOrderHomeActivity_ViewBinding(AskOrderHomeActivity target) {
    // Searches the whole window, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskOrderHomeActivity_ViewBinding(AskOrderHomeActivity target, View source) {
    this.target = target;

    target.my_orders_tpi = Utils.findRequiredViewAsType(source, R.id.my_orders_psts, "field 'my_orders_tpi'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.backimg = Utils.findRequiredViewAsType(source, R.id.back_img_order, "field 'backimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskOrderHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_orders_tpi = null;
    target.mViewPager = null;
    target.backimg = null;
  }
}
