/*
 * Looks up MyBiddersActivity's tab layout and view pager in a source view, by default the window's
 * decor view, and assigns them to its fields. unbind nulls both fields and clears target, so a
 * second call throws IllegalStateException.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class MyBiddersActivity_ViewBinding implements Unbinder {
  private MyBiddersActivity target;

  @UiThread
  public MyBiddersActivity_ViewBinding(MyBiddersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBiddersActivity_ViewBinding(MyBiddersActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id fails here rather than leaving a null field.
    target.tab_my_bidders = Utils.findRequiredViewAsType(source, R.id.tab_my_bidders, "field 'tab_my_bidders'", TabLayout.class);
    target.vp_my_bidders = Utils.findRequiredViewAsType(source, R.id.vp_my_bidders, "field 'vp_my_bidders'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBiddersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_my_bidders = null;
    target.vp_my_bidders = null;
  }
}
