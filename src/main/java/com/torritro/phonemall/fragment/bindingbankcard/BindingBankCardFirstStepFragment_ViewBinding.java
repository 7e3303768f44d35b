/*
 * Connects the first bank-card step's layout views to the fragment's fields and sends next-button
 * taps to nextstep. unbind clears those fields and the listener so the fragment no longer holds
 * the views.
 */
package com.torritro.phonemall.fragment.bindingbankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class BindingBankCardFirstStepFragment_ViewBinding implements Unbinder {
  private BindingBankCardFirstStepFragment target;

  private View nextStepView;

  @UiThread
  public BindingBankCardFirstStepFragment_ViewBinding(final BindingBankCardFirstStepFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no such id, so the text
    // names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'nextstep'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", Button.class);
    // The view is kept so unbind can detach its listener.
    nextStepView = view;
    // The debouncing listener drops a tap that follows the first one right away, so a quick double
    // tap calls nextstep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextstep();
      }
    });
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.bank_card_num_edit = Utils.findRequiredViewAsType(source, R.id.bank_card_num_edit, "field 'bank_card_num_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingBankCardFirstStepFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_step = null;
    target.name_edit = null;
    target.bank_card_num_edit = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
