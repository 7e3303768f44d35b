/*
 * Fills and clears the single ViewPager field of a ServiceTypeFragment. The constructor finds the
 * view by id in the root view and requires it to be a ViewPager. unbind sets the field to null and
 * throws if the binding was already cleared.
 */
package com.torritro.phonemall.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ServiceTypeFragment_ViewBinding implements Unbinder {
  private ServiceTypeFragment target;

  @UiThread
  public ServiceTypeFragment_ViewBinding(ServiceTypeFragment target, View source) {
    this.target = target;

    target.service_viewPager = Utils.findRequiredViewAsType(source, R.id.service_viewPager, "field 'service_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the field is cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.service_viewPager = null;
  }
}
