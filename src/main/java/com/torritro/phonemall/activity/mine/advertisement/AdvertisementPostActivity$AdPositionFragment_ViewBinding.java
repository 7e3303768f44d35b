/*
 * Butter Knife binding for the position sheet: it fills the fragment's description link, tab strip
 * and pager from the inflated view, and unbind sets them back to null.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

public class AdvertisementPostActivity$AdPositionFragment_ViewBinding implements Unbinder {
  private AdvertisementPostActivity.AdPositionFragment target;

  @UiThread
  public AdvertisementPostActivity$AdPositionFragment_ViewBinding(AdvertisementPostActivity.AdPositionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or holds a view of another type, so a layout
    // change shows up here at bind time.
    target.tv_go_ad_des = Utils.findRequiredViewAsType(source, R.id.tv_go_ad_des, "field 'tv_go_ad_des'", TextView.class);
    target.tab_ad_position = Utils.findRequiredViewAsType(source, R.id.tab_ad_position, "field 'tab_ad_position'", PagerSlidingTabStrip.class);
    target.vp_ad_position = Utils.findRequiredViewAsType(source, R.id.vp_ad_position, "field 'vp_ad_position'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPostActivity.AdPositionFragment target = this.target;
    // unbind works once: target is cleared before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_ad_des = null;
    target.tab_ad_position = null;
    target.vp_ad_position = null;
  }
}
