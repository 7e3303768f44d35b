/*
 * Looks up every view that OrderRefundDetailActivity declares with @BindView in the given root,
 * casts it to the field's type and stores it. It also attaches click listeners to the four views
 * handled by the activity's onClick. Two of those clickable views, tuiwuliu and jubao, are fields
 * as well. The two chat rows, order_detail_lly_maijia and order_detail_lly_kefu, get only a
 * listener. unbind nulls the fields and detaches all four listeners, and it may run only once.
 */
package com.torritro.phonemall.activity.mine.order;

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

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  private OrderRefundDetailActivity target;

  /**
   * These four View fields hold the clickable views so that unbind can detach their listeners once
   * the activity's fields are cleared.
   */
  private View view2131296908;

  private View view2131296901;

  private View view2131296902;

  private View view2131296903;

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout is set.
    // Any id missing from that layout makes the lookup fail, with the quoted field or method
    // description in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(final OrderRefundDetailActivity target,
      View source) {
    this.target = target;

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
    // This view needs both a listener and a typed field, so it is found as a plain View first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.order_detail_tuiwuliu, "field 'tuiwuliu' and method 'onClick'");
    target.tuiwuliu = Utils.castView(view, R.id.order_detail_tuiwuliu, "field 'tuiwuliu'", LinearLayout.class);
    view2131296908 = view;
    // Each listener only forwards the clicked view to the activity's onClick, which picks the
    // action by view id.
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
    // Gets a listener but no field, because the activity declares no @BindView for this id.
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
    OrderRefundDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are removed because each anonymous listener keeps a reference to the activity
    // through the captured target.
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
