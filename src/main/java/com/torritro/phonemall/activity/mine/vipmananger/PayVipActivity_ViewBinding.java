/*
 * Binds PayVipActivity's confirm button and price text by id, searching the given root view or the
 * activity's decor view. The button's clicks go to the activity's OnClick through a debouncing
 * listener. unbind() clears both fields and removes the listener, and it can run only once.
 */
package com.torritro.phonemall.activity.mine.vipmananger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class PayVipActivity_ViewBinding implements Unbinder {
  private PayVipActivity target;

  private View confirmBtnView;

  @UiThread
  public PayVipActivity_ViewBinding(PayVipActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVipActivity_ViewBinding(PayVipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    // The button is kept here so unbind can remove its click listener after the activity's field
    // is cleared.
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.vip_pay_price = Utils.findRequiredViewAsType(source, R.id.vip_pay_price, "field 'vip_pay_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVipActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_btn = null;
    target.vip_pay_price = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
