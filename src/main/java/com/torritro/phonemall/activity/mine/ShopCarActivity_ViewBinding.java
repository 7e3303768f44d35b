/*
 * Binds ShopCarActivity's view fields and sends clicks on four views to its OnClick, and unbind
 * undoes both. The constructor looks up each view by id in the source view, which by default is
 * the window's decor view, and fails if a view is missing or has the wrong type. Each click goes
 * through a DebouncingOnClickListener. The clickable views are kept in fields only so that unbind
 * can remove their listeners.
 */
package com.torritro.phonemall.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ShopCarActivity target;

  /**
   * Held only so that unbind can detach their click listeners.
   */
  private View rightTextView;
  private View deleteLltView;
  private View payBtnView;
  private View shopCarCheckLltView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Searches the whole window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'OnClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pay_llt = Utils.findRequiredViewAsType(source, R.id.pay_llt, "field 'pay_llt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_llt, "field 'delete_llt' and method 'OnClick'");
    target.delete_llt = Utils.castView(view, R.id.delete_llt, "field 'delete_llt'", LinearLayout.class);
    deleteLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.shop_car_rec = Utils.findRequiredViewAsType(source, R.id.shop_car_rec, "field 'shop_car_rec'", RecyclerView.class);
    target.shop_car_cb = Utils.findRequiredViewAsType(source, R.id.shop_car_cb, "field 'shop_car_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'OnClick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.all_price_txt = Utils.findRequiredViewAsType(source, R.id.all_price_txt, "field 'all_price_txt'", TextView.class);
    // This view gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.shop_car_check_llt, "method 'OnClick'");
    shopCarCheckLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.pay_llt = null;
    target.delete_llt = null;
    target.shop_car_rec = null;
    target.shop_car_cb = null;
    target.pay_btn = null;
    target.all_price_txt = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    deleteLltView.setOnClickListener(null);
    deleteLltView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    shopCarCheckLltView.setOnClickListener(null);
    shopCarCheckLltView = null;
  }
}
