/*
 * Connects HelperCenterActivity's fields and header clicks to views found under a root view, and
 * undoes this in unbind. The constructor looks up each required view, gives every header row a
 * DebouncingOnClickListener that forwards to target.OnClick, keeps those rows in fields, and fills
 * the three lists in section order. unbind clears the target's fields and the listeners, and it
 * may run only once.
 */
package com.torritro.phonemall.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class HelperCenterActivity_ViewBinding implements Unbinder {
  private HelperCenterActivity target;

  private View view2131297230;

  private View view2131296634;

  private View view2131297734;

  private View view2131296311;

  @UiThread
  public HelperCenterActivity_ViewBinding(HelperCenterActivity target) {
    // With no root given, the whole window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperCenterActivity_ViewBinding(final HelperCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.help_center_llt = Utils.findRequiredViewAsType(source, R.id.help_center_llt, "field 'help_center_llt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reputation_specification_llt, "method 'OnClick'");
    // Stored so that unbind can remove this listener later.
    view2131297230 = view;
    // The debouncing listener drops a rapid repeat click, so one tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so OnClick picks the section by that view's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_explanation_llt, "method 'OnClick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.warranty_policy_description_llt, "method 'OnClick'");
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertising_instructions_llt, "method 'OnClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The argument order of listOf fixes indices 0 to 3, which HelperCenterActivity relies on to
    // pair arrows, bodies and WebViews.
    target.arrowimgs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.reputation_specification_arrow, "field 'arrowimgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.integral_explanation_arrow, "field 'arrowimgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.warranty_policy_description_arrow, "field 'arrowimgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.advertising_instructions_arrow, "field 'arrowimgs'", ImageView.class));
    target.relativeLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.reputation_specification_rll, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.integral_explanation_rll, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.warranty_policy_description_rll, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.advertising_instructions_rll, "field 'relativeLayouts'", RelativeLayout.class));
    target.webViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.reputation_specification_wv, "field 'webViews'", WebView.class), 
        Utils.findRequiredViewAsType(source, R.id.integral_explanation_wv, "field 'webViews'", WebView.class), 
        Utils.findRequiredViewAsType(source, R.id.warranty_policy_description_wv, "field 'webViews'", WebView.class), 
        Utils.findRequiredViewAsType(source, R.id.advertising_instructions_wv, "field 'webViews'", WebView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperCenterActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released before the remaining steps run.
    this.target = null;

    // Nulling the target's fields drops its references to the bound views.
    target.help_center_llt = null;
    target.arrowimgs = null;
    target.relativeLayouts = null;
    target.webViews = null;

    // Removing each listener detaches the anonymous listener that holds the activity, then the
    // field itself is cleared.
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
