/*
 * Finds the title, right-hand text, free radio button and price field of a
 * VideoPriceDialogFragment in a source view and stores them in its fields. A missing id or a view
 * of another type fails at once. unbind sets those fields to null and may run only once; a second
 * call throws.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class VideoPriceDialogFragment_ViewBinding implements Unbinder {
  private VideoPriceDialogFragment target;

  @UiThread
  public VideoPriceDialogFragment_ViewBinding(VideoPriceDialogFragment target, View source) {
    this.target = target;

    target.dialog_title_txt = Utils.findRequiredViewAsType(source, R.id.dialog_title_txt, "field 'dialog_title_txt'", TextView.class);
    target.dialog_right_txt = Utils.findRequiredViewAsType(source, R.id.dialog_right_txt, "field 'dialog_right_txt'", TextView.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.video_dialog_free, "field 'free'", RadioButton.class);
    // The field price is bound from the id vodeo_dialog_price; an error message would name the
    // field, price.
    target.price = Utils.findRequiredViewAsType(source, R.id.vodeo_dialog_price, "field 'price'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPriceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title_txt = null;
    target.dialog_right_txt = null;
    target.free = null;
    target.price = null;
  }
}
