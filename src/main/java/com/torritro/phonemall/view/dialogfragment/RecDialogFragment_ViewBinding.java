/*
 * Finds the title, right-hand text and list views of a RecDialogFragment in a source view and
 * stores them in its fields, failing at once if an id is missing or the view has another type.
 * unbind clears those fields and may run only once; a second call throws.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class RecDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RecDialogFragment target;

  @UiThread
  public RecDialogFragment_ViewBinding(RecDialogFragment target, View source) {
    this.target = target;

    target.dialog_title_txt = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'dialog_title_txt'", TextView.class);
    target.dialog_right_txt = Utils.findRequiredViewAsType(source, R.id.dialog_right_txt, "field 'dialog_right_txt'", TextView.class);
    target.base_dialog_rec = Utils.findRequiredViewAsType(source, R.id.base_dialog_rec, "field 'base_dialog_rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title_txt = null;
    target.dialog_right_txt = null;
    target.base_dialog_rec = null;
  }
}
