/*
 * Butter Knife binder for BindingBankCardActivity. The constructor looks up the required pager by
 * id under the given root and stores it in the activity's field. unbind clears that field and the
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

public class BindingBankCardActivity_ViewBinding implements Unbinder {
  private BindingBankCardActivity target;

  @UiThread
  public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target) {
    // Uses the window's decor view as the root, so the id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target, View source) {
    this.target = target;

    target.binding_bank_card_vp = Utils.findRequiredViewAsType(source, R.id.binding_bank_card_vp, "field 'binding_bank_card_vp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_bank_card_vp = null;
  }
}
