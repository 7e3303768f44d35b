/*
 * Fills VipIntroduceActivity's two view lists from the given root view or the decor view. The ids
 * are listed in the same order as the activity's @BindViews declarations, which the activity's
 * index-based loading relies on. unbind() nulls both lists and throws if bindings were already
 * cleared.
 */
package com.torritro.phonemall.activity.mine.vipmananger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class VipIntroduceActivity_ViewBinding implements Unbinder {
  private VipIntroduceActivity target;

  @UiThread
  public VipIntroduceActivity_ViewBinding(VipIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipIntroduceActivity_ViewBinding(VipIntroduceActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails when binding rather than
    // leaving a null in the list.
    target.webViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.year_card_intro_wv, "field 'webViews'", WebView.class), 
        Utils.findRequiredViewAsType(source, R.id.quarter_card_intro_wv, "field 'webViews'", WebView.class), 
        Utils.findRequiredViewAsType(source, R.id.month_card_intro_wv, "field 'webViews'", WebView.class), 
        Utils.findRequiredViewAsType(source, R.id.day_card_intro_wv, "field 'webViews'", WebView.class));
    // The views list holds plain Views, so no type cast is checked; the activity only changes
    // their visibility.
    target.views = Utils.listOf(
        Utils.findRequiredView(source, R.id.day_card_intro_tv, "field 'views'"), 
        Utils.findRequiredView(source, R.id.day_card_intro_v, "field 'views'"), 
        Utils.findRequiredView(source, R.id.day_card_intro_rll, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list references are dropped; no listeners were attached, so nothing else needs
    // undoing.
    target.webViews = null;
    target.views = null;
  }
}
