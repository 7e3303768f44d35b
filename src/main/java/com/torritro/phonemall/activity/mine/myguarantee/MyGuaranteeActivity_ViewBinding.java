/*
 * Wires MyGuaranteeActivity. It finds the introduction WebView and the apply button, sends button
 * clicks to OnClick, and unbind clears both again.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class MyGuaranteeActivity_ViewBinding implements Unbinder {
  private MyGuaranteeActivity target;

  private View view2131296336;

  @UiThread
  public MyGuaranteeActivity_ViewBinding(MyGuaranteeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuaranteeActivity_ViewBinding(final MyGuaranteeActivity target, View source) {
    this.target = target;

    View view;
    target.guarantee_intro_web = Utils.findRequiredViewAsType(source, R.id.guarantee_intro_web, "field 'guarantee_intro_web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.apply_for_guarantee_btn, "method 'OnClick'");
    // The button is needed only for its click listener, so it is kept here rather than on the
    // activity, which lets unbind detach the listener.
    view2131296336 = view;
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
    MyGuaranteeActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guarantee_intro_web = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
