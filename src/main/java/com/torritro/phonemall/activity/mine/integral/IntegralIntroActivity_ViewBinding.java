/*
 * Binds IntegralIntroActivity's WebView field from the layout and clears it in unbind. When no
 * root view is given, the activity's decor view is used.
 */
package com.torritro.phonemall.activity.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class IntegralIntroActivity_ViewBinding implements Unbinder {
  private IntegralIntroActivity target;

  @UiThread
  public IntegralIntroActivity_ViewBinding(IntegralIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralIntroActivity_ViewBinding(IntegralIntroActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a WebView.
    target.ingetral_webview = Utils.findRequiredViewAsType(source, R.id.ingetral_webview, "field 'ingetral_webview'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IntegralIntroActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingetral_webview = null;
  }
}
