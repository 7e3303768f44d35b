/*
 * Binds the four TextViews and one ImageView of AdvertisementPlaceActivity by id and releases them
 * in unbind.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AdvertisementPlaceActivity_ViewBinding implements Unbinder {
  private AdvertisementPlaceActivity target;

  /**
   * Searches from the activity's window decor view, which holds the layout once the content view
   * is set.
   */
  @UiThread
  public AdvertisementPlaceActivity_ViewBinding(AdvertisementPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementPlaceActivity_ViewBinding(AdvertisementPlaceActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field named in the message.
    target.tv_ad_position = Utils.findRequiredViewAsType(source, R.id.tv_ad_position, "field 'tv_ad_position'", TextView.class);
    target.tv_ad_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_ad_order_amount, "field 'tv_ad_order_amount'", TextView.class);
    target.tv_ad_time = Utils.findRequiredViewAsType(source, R.id.tv_ad_time, "field 'tv_ad_time'", TextView.class);
    target.tv_ad_contents = Utils.findRequiredViewAsType(source, R.id.tv_ad_contents, "field 'tv_ad_contents'", TextView.class);
    target.iv_ad_image = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'iv_ad_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPlaceActivity target = this.target;
    // Throws on a second unbind because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_position = null;
    target.tv_ad_order_amount = null;
    target.tv_ad_time = null;
    target.tv_ad_contents = null;
    target.iv_ad_image = null;
  }
}
