/*
 * Wires ApplyGetoutGuaranteeActivity to its layout. It finds the amount text view and the confirm
 * button under a root view and sends button clicks to the activity's OnClick; unbind undoes both.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ApplyGetoutGuaranteeActivity_ViewBinding implements Unbinder {
  private ApplyGetoutGuaranteeActivity target;

  private View view2131296464;

  @UiThread
  public ApplyGetoutGuaranteeActivity_ViewBinding(ApplyGetoutGuaranteeActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGetoutGuaranteeActivity_ViewBinding(final ApplyGetoutGuaranteeActivity target,
      View source) {
    this.target = target;

    View view;
    target.guarantee_monty_txt = Utils.findRequiredViewAsType(source, R.id.guarantee_monty_txt, "field 'guarantee_monty_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
    view2131296464 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not trigger OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGetoutGuaranteeActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guarantee_monty_txt = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
