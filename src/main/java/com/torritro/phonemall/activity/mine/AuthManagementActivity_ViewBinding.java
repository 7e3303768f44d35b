/*
 * Connects the four PersonItemView rows of AuthManagementActivity to their views by id, and clears
 * them in unbind. The activity-only constructor uses the window's decor view as the root to
 * search.
 */
package com.torritro.phonemall.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.PersonItemView;

public class AuthManagementActivity_ViewBinding implements Unbinder {
  private AuthManagementActivity target;

  @UiThread
  public AuthManagementActivity_ViewBinding(AuthManagementActivity target) {
    // The content view must already be set, because the search runs over the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthManagementActivity_ViewBinding(AuthManagementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a PersonItemView, so the layout
    // and these fields must stay in step.
    target.v_go_user_basic_info = Utils.findRequiredViewAsType(source, R.id.v_go_user_basic_info, "field 'v_go_user_basic_info'", PersonItemView.class);
    target.v_go_real_name_auth = Utils.findRequiredViewAsType(source, R.id.v_go_real_name_auth, "field 'v_go_real_name_auth'", PersonItemView.class);
    target.v_go_pay_guarantee = Utils.findRequiredViewAsType(source, R.id.v_go_pay_guarantee, "field 'v_go_pay_guarantee'", PersonItemView.class);
    target.v_go_optimizing_merchants = Utils.findRequiredViewAsType(source, R.id.v_go_optimizing_merchants, "field 'v_go_optimizing_merchants'", PersonItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthManagementActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds any of its row views.
    target.v_go_user_basic_info = null;
    target.v_go_real_name_auth = null;
    target.v_go_pay_guarantee = null;
    target.v_go_optimizing_merchants = null;
  }
}
