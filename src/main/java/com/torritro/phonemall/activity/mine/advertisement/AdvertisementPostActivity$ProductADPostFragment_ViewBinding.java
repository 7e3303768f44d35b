/*
 * Butter Knife binding for the product ad form, the same as the image-text one minus the text
 * field: five views are found in the layout and stored on the fragment, then cleared by unbind.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.AddPhotoView;

public class AdvertisementPostActivity$ProductADPostFragment_ViewBinding implements Unbinder {
  private AdvertisementPostActivity.ProductADPostFragment target;

  @UiThread
  public AdvertisementPostActivity$ProductADPostFragment_ViewBinding(AdvertisementPostActivity.ProductADPostFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view type differs; these ids match the ones
    // the image-text form binds.
    target.tv_ad_duration = Utils.findRequiredViewAsType(source, R.id.tv_ad_duration, "field 'tv_ad_duration'", TextView.class);
    target.tv_ad_position = Utils.findRequiredViewAsType(source, R.id.tv_ad_position, "field 'tv_ad_position'", TextView.class);
    target.gv_ad_image = Utils.findRequiredViewAsType(source, R.id.gv_ad_image, "field 'gv_ad_image'", AddPhotoView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_go_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPostActivity.ProductADPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call of unbind throw instead of running again.
    this.target = null;

    target.tv_ad_duration = null;
    target.tv_ad_position = null;
    target.gv_ad_image = null;
    target.tv_amount = null;
    target.tv_go_to_pay = null;
  }
}
