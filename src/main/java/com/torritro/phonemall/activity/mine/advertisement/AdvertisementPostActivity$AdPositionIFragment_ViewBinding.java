/*
 * Butter Knife binding for one position tab: it stores the refresh layout and list from the
 * inflated view on the fragment and clears both on unbind.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AdvertisementPostActivity$AdPositionIFragment_ViewBinding implements Unbinder {
  private AdvertisementPostActivity.AdPositionIFragment target;

  @UiThread
  public AdvertisementPostActivity$AdPositionIFragment_ViewBinding(AdvertisementPostActivity.AdPositionIFragment target,
      View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // The field rv_ad_position is bound to the layout's recycler_view id, not an id of its own
    // name; the quoted field name is what an error would report.
    target.rv_ad_position = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv_ad_position'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPostActivity.AdPositionIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.rv_ad_position = null;
  }
}
