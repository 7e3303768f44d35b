/*
 * Attaches the back image and title text in AdministrativeRegionActivity's layout to its btn_back
 * and tv_title fields, and nulls them on unbind.
 */
package com.torritro.phonemall.activity.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AdministrativeRegionActivity_ViewBinding implements Unbinder {
  private AdministrativeRegionActivity target;

  @UiThread
  public AdministrativeRegionActivity_ViewBinding(AdministrativeRegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministrativeRegionActivity_ViewBinding(AdministrativeRegionActivity target, View source) {
    this.target = target;

    // The field named btn_back holds the ImageView found by back_img, and tv_title holds the
    // TextView found by title_txt.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'btn_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministrativeRegionActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
  }
}
