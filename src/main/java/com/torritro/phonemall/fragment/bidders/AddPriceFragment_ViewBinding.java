/*
 * Binds the seven views of the price-raise sheet to AddPriceFragment's fields by id, and clears
 * them again on unbind.
 */
package com.torritro.phonemall.fragment.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AddPriceFragment_ViewBinding implements Unbinder {
  private AddPriceFragment target;

  @UiThread
  public AddPriceFragment_ViewBinding(AddPriceFragment target, View source) {
    this.target = target;

    target.tv_now_price = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
    target.tv_add_price = Utils.findRequiredViewAsType(source, R.id.tv_add_price, "field 'tv_add_price'", TextView.class);
    target.btn_decrease = Utils.findRequiredViewAsType(source, R.id.btn_decrease, "field 'btn_decrease'", ImageButton.class);
    target.btn_increase = Utils.findRequiredViewAsType(source, R.id.btn_increase, "field 'btn_increase'", ImageButton.class);
    target.et_add_price = Utils.findRequiredViewAsType(source, R.id.et_add_price, "field 'et_add_price'", EditText.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.btn_next_step = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btn_next_step'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPriceFragment target = this.target;
    // Clearing target first means unbind works once; a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its view references once the layout is destroyed.
    target.tv_now_price = null;
    target.tv_add_price = null;
    target.btn_decrease = null;
    target.btn_increase = null;
    target.et_add_price = null;
    target.tv_close = null;
    target.btn_next_step = null;
  }
}
