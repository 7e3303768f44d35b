/*
 * Connects the first Alipay step's layout views to the fragment's fields and sends next-button
 * taps to nextstep. unbind reverses this: it clears the fields and the listener so the fragment no
 * longer holds the views.
 */
package com.torritro.phonemall.fragment.bindingalipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class BindingAliPayFirstStepFragment_ViewBinding implements Unbinder {
  private BindingAliPayFirstStepFragment target;

  private View aliNextStepView;

  @UiThread
  public BindingAliPayFirstStepFragment_ViewBinding(
      final BindingAliPayFirstStepFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the text should
    // name the field and method it serves.
    view = Utils.findRequiredView(source, R.id.ali_next_step, "field 'ali_next_step' and method 'nextstep'");
    target.ali_next_step = Utils.castView(view, R.id.ali_next_step, "field 'ali_next_step'", Button.class);
    // The view is kept so unbind can remove the click listener later.
    aliNextStepView = view;
    // ButterKnife's debouncing listener ignores a second tap that comes right after the first, so
    // a quick double tap calls nextstep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextstep();
      }
    });
    target.aliname_edit = Utils.findRequiredViewAsType(source, R.id.aliname_edit, "field 'aliname_edit'", EditText.class);
    target.ali_pay_num_edit = Utils.findRequiredViewAsType(source, R.id.ali_pay_num_edit, "field 'ali_pay_num_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingAliPayFirstStepFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ali_next_step = null;
    target.aliname_edit = null;
    target.ali_pay_num_edit = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    aliNextStepView.setOnClickListener(null);
    aliNextStepView = null;
  }
}
