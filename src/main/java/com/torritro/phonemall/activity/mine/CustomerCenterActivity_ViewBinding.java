/*
 * Connects the five PersonItemView rows of CustomerCenterActivity to their views by id, and nulls
 * them in unbind. The one-argument constructor searches the activity window's decor view. The
 * other constructor searches a given root.
 */
package com.torritro.phonemall.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.PersonItemView;

public class CustomerCenterActivity_ViewBinding implements Unbinder {
  private CustomerCenterActivity target;

  @UiThread
  public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target) {
    // The window-wide search works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so every field
    // needs a matching view in the layout.
    target.v_go_help_center = Utils.findRequiredViewAsType(source, R.id.v_go_help_center, "field 'v_go_help_center'", PersonItemView.class);
    target.v_go_customer_service = Utils.findRequiredViewAsType(source, R.id.v_go_customer_service, "field 'v_go_customer_service'", PersonItemView.class);
    target.v_go_online_customer_service = Utils.findRequiredViewAsType(source, R.id.v_go_online_customer_service, "field 'v_go_online_customer_service'", PersonItemView.class);
    target.v_go_ad_business = Utils.findRequiredViewAsType(source, R.id.v_go_ad_business, "field 'v_go_ad_business'", PersonItemView.class);
    target.v_go_feed_back = Utils.findRequiredViewAsType(source, R.id.v_go_feed_back, "field 'v_go_feed_back'", PersonItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCenterActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field removes the activity's references to its row views.
    target.v_go_help_center = null;
    target.v_go_customer_service = null;
    target.v_go_online_customer_service = null;
    target.v_go_ad_business = null;
    target.v_go_feed_back = null;
  }
}
