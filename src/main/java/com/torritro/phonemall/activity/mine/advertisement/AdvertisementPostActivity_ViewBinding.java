/*
 * Binds the TabLayout field tab_advertisement_post of AdvertisementPostActivity by id and clears
 * it in unbind.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AdvertisementPostActivity_ViewBinding implements Unbinder {
  private AdvertisementPostActivity target;

  @UiThread
  public AdvertisementPostActivity_ViewBinding(AdvertisementPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementPostActivity_ViewBinding(AdvertisementPostActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a TabLayout.
    target.tab_advertisement_post = Utils.findRequiredViewAsType(source, R.id.tab_advertisement_post, "field 'tab_advertisement_post'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementPostActivity target = this.target;
    // target is cleared before the field, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_advertisement_post = null;
  }
}
