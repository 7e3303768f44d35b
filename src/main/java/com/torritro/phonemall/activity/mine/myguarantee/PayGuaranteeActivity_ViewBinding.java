/*
 * Wires PayGuaranteeActivity. The confirm button is stored in confirm_btn and given a click
 * listener that calls OnClick, and the price text and tier radio group are found by id. unbind
 * nulls all three fields and removes the listener.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class PayGuaranteeActivity_ViewBinding implements Unbinder {
  private PayGuaranteeActivity target;

  private View view2131296464;

  @UiThread
  public PayGuaranteeActivity_ViewBinding(PayGuaranteeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGuaranteeActivity_ViewBinding(final PayGuaranteeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then requires the view to
    // be a Button.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    // Kept separately so unbind can remove the listener after the activity's fields are nulled.
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.guarantee_price_txt = Utils.findRequiredViewAsType(source, R.id.guarantee_price_txt, "field 'guarantee_price_txt'", TextView.class);
    target.guarantee_rbt = Utils.findRequiredViewAsType(source, R.id.guarantee_rbt, "field 'guarantee_rbt'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGuaranteeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_btn = null;
    target.guarantee_price_txt = null;
    target.guarantee_rbt = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
