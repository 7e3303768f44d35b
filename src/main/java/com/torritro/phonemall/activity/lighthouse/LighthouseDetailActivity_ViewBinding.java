/*
 * Connects the five view fields of LighthouseDetailActivity to views in its layout by id, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor searches whatever root view it is given.
 */
package com.torritro.phonemall.activity.lighthouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class LighthouseDetailActivity_ViewBinding implements Unbinder {
  private LighthouseDetailActivity target;

  @UiThread
  public LighthouseDetailActivity_ViewBinding(LighthouseDetailActivity target) {
    // The whole window is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LighthouseDetailActivity_ViewBinding(LighthouseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name only labels that error.
    target.lighthouse_head_img = Utils.findRequiredViewAsType(source, R.id.lighthouse_head_img, "field 'lighthouse_head_img'", ImageView.class);
    target.lighthouse_title_txt = Utils.findRequiredViewAsType(source, R.id.lighthouse_title_txt, "field 'lighthouse_title_txt'", TextView.class);
    target.lighthouse_address_txt = Utils.findRequiredViewAsType(source, R.id.lighthouse_address_txt, "field 'lighthouse_address_txt'", TextView.class);
    target.be_report_num_txt = Utils.findRequiredViewAsType(source, R.id.be_report_num_txt, "field 'be_report_num_txt'", TextView.class);
    target.lighthouse_webview = Utils.findRequiredViewAsType(source, R.id.lighthouse_webview, "field 'lighthouse_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LighthouseDetailActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views once unbinding is done.
    target.lighthouse_head_img = null;
    target.lighthouse_title_txt = null;
    target.lighthouse_address_txt = null;
    target.be_report_num_txt = null;
    target.lighthouse_webview = null;
  }
}
