/*
 * Connects AskOrderApplyRefundActivity's @BindView fields to views in its layout and routes clicks
 * on the logistics row, the refund-reason row and the confirm button to its OnClick method. Every
 * lookup is required, so a missing id or a view of the wrong type fails during binding, not later.
 * Unbind clears the fields and listeners and may run only once.
 */
package com.torritro.phonemall.activity.mine.askorder;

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

public class AskOrderApplyRefundActivity_ViewBinding implements Unbinder {
  private AskOrderApplyRefundActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296340;

  private View view2131296337;

  private View view2131296464;

  @UiThread
  public AskOrderApplyRefundActivity_ViewBinding(AskOrderApplyRefundActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskOrderApplyRefundActivity_ViewBinding(final AskOrderApplyRefundActivity target,
      View source) {
    this.target = target;

    View view;
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_detail_orderid, "field 'order_no'", TextView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
    target.refund_type = Utils.findRequiredViewAsType(source, R.id.apply_refund_type, "field 'refund_type'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.apply_refund_money, "field 'refund_money'", TextView.class);
    target.refund_explain = Utils.findRequiredViewAsType(source, R.id.order_refund_explain, "field 'refund_explain'", TextView.class);
    target.wuliuid = Utils.findRequiredViewAsType(source, R.id.apply_refund_wuliuid, "field 'wuliuid'", TextView.class);
    // The logistics row is both a bound field and a click target, so a single lookup serves both
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.apply_refund_wuliu, "field 'wuliully' and method 'OnClick'");
    target.wuliully = Utils.castView(view, R.id.apply_refund_wuliu, "field 'wuliully'", LinearLayout.class);
    view2131296340 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_refund_lly, "method 'OnClick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
    view2131296464 = view;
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
    AskOrderApplyRefundActivity target = this.target;
    // A second call throws, because the first call sets target to null.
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

    // Listeners are removed before the views are released so the views no longer reference the
    // activity.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
