/*
 * Binds the five TextViews of AdvertisementPayActivity by id within a root view and clears them in
 * unbind. The payment method view is not among them because it has no binding annotation.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AdvertisementPayActivity_ViewBinding implements Unbinder {
  private AdvertisementPayActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the content view must be set
   * first.
   */
  @UiThread
  public AdvertisementPayActivity_ViewBinding(AdvertisementPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementPayActivity_ViewBinding(AdvertisementPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or belongs to a different view type.
    target.tv_ad_duration = Utils.findRequiredViewAsType(source, R.id.tv_ad_duration, "field 'tv_ad_duration'", TextView.class);
    target.tv_ad_position = Utils.findRequiredViewAsType(source, R.id.tv_ad_position, "field 'tv_ad_position'", TextView.class);
    target.tv_ad_amount_sub_total = Utils.findRequiredViewAsType(source, R.id.tv_ad_amount_sub_total, "field 'tv_ad_amount_sub_total'", TextView.class);
    target.tv_ad_amount_total = Utils.findRequiredViewAsType(source, R.id.tv_ad_amount_total, "field 'tv_ad_amount_total'", TextView.class);
    target.tv_go_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPayActivity target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_duration = null;
    target.tv_ad_position = null;
    target.tv_ad_amount_sub_total = null;
    target.tv_ad_amount_total = null;
    target.tv_go_to_pay = null;
  }
}
