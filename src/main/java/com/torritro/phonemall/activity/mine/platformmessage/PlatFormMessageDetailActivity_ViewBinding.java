/*
 * Links the detail activity's three view fields to views found under a root view, and clears them
 * in unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument form accepts any root.
 */
package com.torritro.phonemall.activity.mine.platformmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class PlatFormMessageDetailActivity_ViewBinding implements Unbinder {
  private PlatFormMessageDetailActivity target;

  @UiThread
  public PlatFormMessageDetailActivity_ViewBinding(PlatFormMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatFormMessageDetailActivity_ViewBinding(PlatFormMessageDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.message_content_webview = Utils.findRequiredViewAsType(source, R.id.message_content_webview, "field 'message_content_webview'", WebView.class);
    target.message_title_txt = Utils.findRequiredViewAsType(source, R.id.message_title_txt, "field 'message_title_txt'", TextView.class);
    target.message_time_txt = Utils.findRequiredViewAsType(source, R.id.message_time_txt, "field 'message_time_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatFormMessageDetailActivity target = this.target;
    // unbind works once: target is nulled below, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_content_webview = null;
    target.message_title_txt = null;
    target.message_time_txt = null;
  }
}
