/*
 * Attaches the views of AddAddressActivity's layout to its five fields and detaches them again.
 * The constructor looks up each view by id under the given root and casts it, and unbind nulls the
 * same fields and the target.
 */
package com.torritro.phonemall.activity.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root so that every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has
    // another type.
    target.et_address_consignee = Utils.findRequiredViewAsType(source, R.id.et_address_consignee, "field 'et_address_consignee'", EditText.class);
    target.et_address_tel = Utils.findRequiredViewAsType(source, R.id.et_address_tel, "field 'et_address_tel'", EditText.class);
    target.tv_address_area = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tv_address_area'", TextView.class);
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    target.btn_save_address = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btn_save_address'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address_consignee = null;
    target.et_address_tel = null;
    target.tv_address_area = null;
    target.et_address_detail = null;
    target.btn_save_address = null;
  }
}
