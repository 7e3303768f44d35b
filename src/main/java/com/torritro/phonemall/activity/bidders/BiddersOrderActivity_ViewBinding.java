/*
 * Connects BiddersOrderActivity's annotated fields to views found in a source view, and routes
 * clicks on the address row and the pay button to its onClick. The one-argument constructor uses
 * the window's decor view as that source. unbind clears every field and both listeners and may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class BiddersOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null here is how unbind detects a repeated
   * call.
   */
  private BiddersOrderActivity target;

  /**
   * Kept so unbind can detach the click listener from the address row.
   */
  private View view2131296753;

  /**
   * Kept so unbind can detach the click listener from the pay button.
   */
  private View view2131297512;

  @UiThread
  public BiddersOrderActivity_ViewBinding(BiddersOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddersOrderActivity_ViewBinding(final BiddersOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here; the string names the field and the method for that error's message.
    view = Utils.findRequiredView(source, R.id.ll_address_choose, "field 'll_address_choose' and method 'onClick'");
    target.ll_address_choose = Utils.castView(view, R.id.ll_address_choose, "field 'll_address_choose'", LinearLayout.class);
    view2131296753 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which limits rapid
    // repeat taps from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_address_contact_name, "field 'tv_address_contact_name'", TextView.class);
    target.tv_address_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_address_phone_number, "field 'tv_address_phone_number'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_spec = Utils.findRequiredViewAsType(source, R.id.tv_product_spec, "field 'tv_product_spec'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.tv_product_qty = Utils.findRequiredViewAsType(source, R.id.tv_product_qty, "field 'tv_product_qty'", TextView.class);
    target.tv_sub_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_sub_total_amount, "field 'tv_sub_total_amount'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay' and method 'onClick'");
    target.tv_go_to_pay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    view2131297512 = view;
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
    BiddersOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_address_choose = null;
    target.tv_address_contact_name = null;
    target.tv_address_phone_number = null;
    target.tv_address_detail = null;
    target.iv_product_image = null;
    target.tv_product_name = null;
    target.tv_product_spec = null;
    target.tv_product_price = null;
    target.tv_product_qty = null;
    target.tv_sub_total_amount = null;
    target.tv_total_amount = null;
    target.tv_go_to_pay = null;

    // Listeners are removed before the references are dropped, because after nulling there is no
    // handle left to detach them.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
