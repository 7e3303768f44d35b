/*
 * Binds the refund-application screen's views to fields on BiddersApplyRefundActivity and routes
 * three clickable views to its OnClick method. The constructor looks each view up by resource id
 * under a source view, assigns the typed fields, and keeps its own references to the clickable
 * views. Later, unbind uses those references to detach the listeners. unbind may be called once
 * after construction; it clears the activity's fields so they no longer hold the views.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyListView;

public class BiddersApplyRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the binding was already
   * released, which is how a second unbind is detected.
   */
  private BiddersApplyRefundActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for two of
   * the three clickable views; the next two fields serve the same purpose.
   */
  private View wuliuView;
  private View llyView;
  private View confirmBtnView;

  @UiThread
  public BiddersApplyRefundActivity_ViewBinding(BiddersApplyRefundActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set, otherwise a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddersApplyRefundActivity_ViewBinding(final BiddersApplyRefundActivity target, View source) {
    this.target = target;

    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_detail_orderid, "field 'order_no'", TextView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
    target.refund_type = Utils.findRequiredViewAsType(source, R.id.apply_refund_type, "field 'refund_type'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.apply_refund_money, "field 'refund_money'", TextView.class);
    target.refund_explain = Utils.findRequiredViewAsType(source, R.id.order_refund_explain, "field 'refund_explain'", TextView.class);
    target.wuliuid = Utils.findRequiredViewAsType(source, R.id.apply_refund_wuliuid, "field 'wuliuid'", TextView.class);
    // The wuliu view is both a field and a click target, so it is found once as a plain View and
    // then cast to LinearLayout for the field.
    View view = Utils.findRequiredView(source, R.id.apply_refund_wuliu, "field 'wuliully' and method 'OnClick'");
    target.wuliully = Utils.castView(view, R.id.apply_refund_wuliu, "field 'wuliully'", LinearLayout.class);
    wuliuView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // apply_refund_lly has no field on the activity; only its click is bound, which is why llyView
    // is the only reference to it.
    view = Utils.findRequiredView(source, R.id.apply_refund_lly, "method 'OnClick'");
    llyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
    confirmBtnView = view;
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
    BiddersApplyRefundActivity target = this.target;
    // Rejects a second unbind instead of letting it fail on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_no = null;
    target.mlistview = null;
    target.picGv = null;
    target.refund_type = null;
    target.refund_money = null;
    target.refund_explain = null;
    target.wuliuid = null;
    target.wuliully = null;

    wuliuView.setOnClickListener(null);
    wuliuView = null;
    llyView.setOnClickListener(null);
    llyView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
