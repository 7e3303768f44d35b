/*
 * Butter Knife binding for the duration sheet: the constructor looks up its slot list and date
 * picker in the inflated view and stores them on the fragment, and unbind hands them back so the
 * fragment holds no views afterwards.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AdvertisementPostActivity$AdDurationFragment_ViewBinding implements Unbinder {
  private AdvertisementPostActivity.AdDurationFragment target;

  @UiThread
  public AdvertisementPostActivity$AdDurationFragment_ViewBinding(AdvertisementPostActivity.AdDurationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class; the quoted text only names the field in that error.
    target.rv_ad_duration = Utils.findRequiredViewAsType(source, R.id.rv_ad_duration, "field 'rv_ad_duration'", RecyclerView.class);
    target.dp_ad_duration = Utils.findRequiredViewAsType(source, R.id.dp_ad_duration, "field 'dp_ad_duration'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPostActivity.AdDurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ad_duration = null;
    target.dp_ad_duration = null;
  }
}
