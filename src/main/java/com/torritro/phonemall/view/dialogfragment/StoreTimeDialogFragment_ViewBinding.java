/*
 * Finds the title, right-hand text and input field of a StoreTimeDialogFragment in a source view
 * and stores them in its fields, failing at once on a missing or mistyped id. unbind clears them
 * once; a second call throws, because target is already null.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class StoreTimeDialogFragment_ViewBinding implements Unbinder {
  private StoreTimeDialogFragment target;

  @UiThread
  public StoreTimeDialogFragment_ViewBinding(StoreTimeDialogFragment target, View source) {
    this.target = target;

    target.dialog_title_txt = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'dialog_title_txt'", TextView.class);
    target.dialog_right_txt = Utils.findRequiredViewAsType(source, R.id.dialog_right_txt, "field 'dialog_right_txt'", TextView.class);
    // The field time is bound from the id vodeo_dialog_time; the message names the field, which is
    // what a binding error reports.
    target.time = Utils.findRequiredViewAsType(source, R.id.vodeo_dialog_time, "field 'time'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTimeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title_txt = null;
    target.dialog_right_txt = null;
    target.time = null;
  }
}
