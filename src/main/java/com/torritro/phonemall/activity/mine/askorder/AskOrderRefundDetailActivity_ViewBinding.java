/*
 * Connects AskOrderRefundDetailActivity's annotated fields to views found under a root view and
 * routes clicks on four views to target.onClick. Each lookup is required, so a missing id makes
 * construction fail with the field description in the message. The four view fields keep the
 * clickable views so unbind can detach their listeners. unbind then nulls every bound field and
 * the stored target, so it may be called only once; a second call throws.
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
import com.torritro.phonemall.view.MyListView;

public class AskOrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Also works as the bound flag: unbind nulls it and checks it first.
   */
  private AskOrderRefundDetailActivity target;

  /**
   * Stores the tuiwuliu view so unbind can remove its listener. The next three fields hold the
   * maijia, jubao and kefu views in the same way.
   */
  private View view2131296908;

  private View view2131296903;

  private View view2131296901;

  private View view2131296902;

  @UiThread
  public AskOrderRefundDetailActivity_ViewBinding(AskOrderRefundDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskOrderRefundDetailActivity_ViewBinding(final AskOrderRefundDetailActivity target,
      View source) {
    this.target = target;

    // A temporary reused for each view that gets a click listener.
    View view;
    target.tag = Utils.findRequiredViewAsType(source, R.id.refund_detail_tag, "field 'tag'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.refund_detail_time, "field 'time'", TextView.class);
    target.tui_time = Utils.findRequiredViewAsType(source, R.id.tui_time, "field 'tui_time'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.order_refund_reason, "field 'reason'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.order_refund_money, "field 'money'", TextView.class);
    target.mymoney = Utils.findRequiredViewAsType(source, R.id.order_refund_money_tomyself, "field 'mymoney'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tui_price, "field 'price'", TextView.class);
    target.out_refund_no = Utils.findRequiredViewAsType(source, R.id.tui_out_refund_no, "field 'out_refund_no'", TextView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
    target.cancel_refound_lly = Utils.findRequiredViewAsType(source, R.id.cancel_refound_lly, "field 'cancel_refound_lly'", LinearLayout.class);
    target.order_refund_wuliu = Utils.findRequiredViewAsType(source, R.id.order_refund_wuliu, "field 'order_refund_wuliu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_tuiwuliu, "field 'tuiwuliu' and method 'onClick'");
    target.tuiwuliu = Utils.castView(view, R.id.order_detail_tuiwuliu, "field 'tuiwuliu'", LinearLayout.class);
    view2131296908 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_lly_jubao, "field 'jubao' and method 'onClick'");
    target.jubao = Utils.castView(view, R.id.order_detail_lly_jubao, "field 'jubao'", LinearLayout.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diver_01 = Utils.findRequiredViewAsType(source, R.id.diver_01, "field 'diver_01'", TextView.class);
    target.to_chat = Utils.findRequiredViewAsType(source, R.id.to_chat, "field 'to_chat'", TextView.class);
    // The maijia and kefu views have no activity field; only their listener and the stored
    // reference exist.
    view = Utils.findRequiredView(source, R.id.order_detail_lly_maijia, "method 'onClick'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_lly_kefu, "method 'onClick'");
    view2131296902 = view;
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
    AskOrderRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views so they are not used after unbinding.
    target.tag = null;
    target.time = null;
    target.tui_time = null;
    target.reason = null;
    target.money = null;
    target.mymoney = null;
    target.price = null;
    target.out_refund_no = null;
    target.mlistview = null;
    target.cancel_refound_lly = null;
    target.order_refund_wuliu = null;
    target.tuiwuliu = null;
    target.jubao = null;
    target.diver_01 = null;
    target.to_chat = null;

    // Detaching the listeners stops these views from calling back into the activity.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
  }
}
