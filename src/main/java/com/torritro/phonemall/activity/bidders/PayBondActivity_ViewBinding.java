/*
 * Connects PayBondActivity's fields to views found under a root view. The confirm button's clicks
 * go through a debouncing listener to OnClick(). unbind() later clears both fields and the click
 * listener, so the views no longer refer to the activity.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class PayBondActivity_ViewBinding implements Unbinder {
  private PayBondActivity target;

  private View view2131296464;

  @UiThread
  public PayBondActivity_ViewBinding(PayBondActivity target) {
    // The window's decor view serves as the root, so both ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBondActivity_ViewBinding(final PayBondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    view2131296464 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, which keeps
    // one tap from starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.bond_pay_price = Utils.findRequiredViewAsType(source, R.id.bond_pay_price, "field 'bond_pay_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBondActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_btn = null;
    target.bond_pay_price = null;

    // Removing the listener drops its reference to the activity, so the view cannot keep it alive.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
