/*
 * Binds the two views that AdvertisementManageActivity uses for its list and releases them again.
 * A constructor looks them up by id inside a root view and assigns them to the activity's fields,
 * and unbind clears those fields.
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

public class AdvertisementManageActivity_ViewBinding implements Unbinder {
  private AdvertisementManageActivity target;

  /**
   * Searches the activity's window decor view, so the content view must already be set.
   */
  @UiThread
  public AdvertisementManageActivity_ViewBinding(AdvertisementManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementManageActivity_ViewBinding(AdvertisementManageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.base_refresh_srfl, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_advertisement = Utils.findRequiredViewAsType(source, R.id.base_refresh_rec, "field 'rv_advertisement'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementManageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.rv_advertisement = null;
  }
}
