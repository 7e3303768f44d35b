/*
 * Fills the ten view fields of the licence activity from its layout and forwards clicks on the
 * image container, the confirm button and the help link to its onClick, which switches on the view
 * id. unbind reverses this: it clears the fields, detaches the three listeners and refuses a
 * second call.
 */
package com.torritro.phonemall.activity.mine.myauthentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.FlowRadioGroup;

public class MyAuthenticationZhizhaoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it first so that a repeat call throws.
   */
  private MyAuthenticationZhizhaoActivity target;

  private View lly01View;
  private View confirmBtnView;
  private View toHelperView;

  @UiThread
  public MyAuthenticationZhizhaoActivity_ViewBinding(MyAuthenticationZhizhaoActivity target) {
    // Binding against the decor view lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthenticationZhizhaoActivity_ViewBinding(final MyAuthenticationZhizhaoActivity target,
      View source) {
    this.target = target;
    View view;
    // Each lookup throws if its id is missing or of the wrong type and names the field in the
    // message, so a layout mismatch fails at bind time rather than at first use.
    target.name = Utils.findRequiredViewAsType(source, R.id.authentication_iccard_name, "field 'name'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.authentication_iccard_num, "field 'number'", EditText.class);
    target.addimg01 = Utils.findRequiredViewAsType(source, R.id.authentication_addimg_01, "field 'addimg01'", ImageView.class);
    target.addimgtag01 = Utils.findRequiredViewAsType(source, R.id.authentication_addimg_tag01, "field 'addimgtag01'", TextView.class);
    target.cardimg01 = Utils.findRequiredViewAsType(source, R.id.authentication_img_01, "field 'cardimg01'", ImageView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    // Clickable views are first found without a type, so the same view can be cast into its field
    // and also be kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.authentication_lly_01, "field 'lly01' and method 'onClick'");
    target.lly01 = Utils.castView(view, R.id.authentication_lly_01, "field 'lly01'", LinearLayout.class);
    lly01View = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until a reset
    // posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment group gets no listener here; the activity adds its own checked-change listener
    // in initVoid.
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.to_helper, "field 'to_helper' and method 'onClick'");
    target.to_helper = Utils.castView(view, R.id.to_helper, "field 'to_helper'", TextView.class);
    toHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthenticationZhizhaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.number = null;
    target.addimg01 = null;
    target.addimgtag01 = null;
    target.cardimg01 = null;
    target.priceTV = null;
    target.lly01 = null;
    target.confirm_btn = null;
    target.frg = null;
    target.to_helper = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reference the activity.
    lly01View.setOnClickListener(null);
    lly01View = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    toHelperView.setOnClickListener(null);
    toHelperView = null;
  }
}
