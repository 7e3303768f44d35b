/*
 * Butter Knife binder for BindingAliPayActivity. The constructor looks up the required pager by id
 * under the given root and stores it in the activity's field. unbind clears that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.NoScrollViewPager;

public class BindingAliPayActivity_ViewBinding implements Unbinder {
  private BindingAliPayActivity target;

  @UiThread
  public BindingAliPayActivity_ViewBinding(BindingAliPayActivity target) {
    // Uses the window's decor view as the root, so the id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAliPayActivity_ViewBinding(BindingAliPayActivity target, View source) {
    this.target = target;

    target.binding_ali_pay_vp = Utils.findRequiredViewAsType(source, R.id.binding_ali_pay_vp, "field 'binding_ali_pay_vp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_ali_pay_vp = null;
  }
}
