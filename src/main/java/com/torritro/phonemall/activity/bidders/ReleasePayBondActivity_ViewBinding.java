/*
 * Connects ReleasePayBondActivity's confirm button and price label to their views by id and sends
 * confirm clicks to OnClick, which takes no view argument. unbind clears both fields and the
 * button's listener, and it may run only once.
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

public class ReleasePayBondActivity_ViewBinding implements Unbinder {
  private ReleasePayBondActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View confirmBtnView;

  @UiThread
  public ReleasePayBondActivity_ViewBinding(ReleasePayBondActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasePayBondActivity_ViewBinding(final ReleasePayBondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if confirm_btn is missing; the message names both the field and the
    // OnClick method bound to it.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because OnClick decides what to do from the chosen payment
        // method, not from the view.
        target.OnClick();
      }
    });
    target.bond_pay_price = Utils.findRequiredViewAsType(source, R.id.bond_pay_price, "field 'bond_pay_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleasePayBondActivity target = this.target;
    // Calling unbind a second time throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_btn = null;
    target.bond_pay_price = null;

    // The listener captures target, so it is cleared to release the activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
