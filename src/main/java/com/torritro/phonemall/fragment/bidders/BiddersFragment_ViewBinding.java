/*
 * Binds the tab strip and pager of BiddersFragment by id, and clears both on unbind.
 */
package com.torritro.phonemall.fragment.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class BiddersFragment_ViewBinding implements Unbinder {
  private BiddersFragment target;

  @UiThread
  public BiddersFragment_ViewBinding(BiddersFragment target, View source) {
    this.target = target;

    target.bidders_tablayout = Utils.findRequiredViewAsType(source, R.id.bidders_tablayout, "field 'bidders_tablayout'", TabLayout.class);
    target.bidders_viewPager = Utils.findRequiredViewAsType(source, R.id.bidders_viewPager, "field 'bidders_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddersFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bidders_tablayout = null;
    target.bidders_viewPager = null;
  }
}
