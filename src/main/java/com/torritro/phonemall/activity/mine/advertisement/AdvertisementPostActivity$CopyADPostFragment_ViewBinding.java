/*
 * Butter Knife binding for the image-text ad form: the constructor pulls six views out of the
 * inflated layout and writes them onto the fragment's fields, and unbind resets those fields to
 * null after detaching the target.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.AddPhotoView;

public class AdvertisementPostActivity$CopyADPostFragment_ViewBinding implements Unbinder {
  private AdvertisementPostActivity.CopyADPostFragment target;

  @UiThread
  public AdvertisementPostActivity$CopyADPostFragment_ViewBinding(AdvertisementPostActivity.CopyADPostFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong class, so once binding succeeds the
    // fragment can use every field without null checks.
    target.tv_ad_duration = Utils.findRequiredViewAsType(source, R.id.tv_ad_duration, "field 'tv_ad_duration'", TextView.class);
    target.tv_ad_position = Utils.findRequiredViewAsType(source, R.id.tv_ad_position, "field 'tv_ad_position'", TextView.class);
    target.et_ad_content = Utils.findRequiredViewAsType(source, R.id.et_ad_content, "field 'et_ad_content'", EditText.class);
    target.gv_ad_image = Utils.findRequiredViewAsType(source, R.id.gv_ad_image, "field 'gv_ad_image'", AddPhotoView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_go_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPostActivity.CopyADPostFragment target = this.target;
    // A second unbind throws, since target is set to null before the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_duration = null;
    target.tv_ad_position = null;
    target.et_ad_content = null;
    target.gv_ad_image = null;
    target.tv_amount = null;
    target.tv_go_to_pay = null;
  }
}
