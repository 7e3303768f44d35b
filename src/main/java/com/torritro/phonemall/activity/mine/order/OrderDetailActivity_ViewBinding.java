/*
 * Binds the order-detail screen's views to the fields of an OrderDetailActivity and routes clicks
 * on seventeen of those views to the activity's single onClick method. The constructor looks up
 * every view by resource id in the source tree, casts it, stores it on the activity, and attaches
 * a click listener where needed. The seventeen clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind must come after a successful
 * constructor and may run only once: it clears the activity's fields, then the listeners, and
 * refuses a second call.
 */
package com.torritro.phonemall.activity.mine.order;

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
import com.torritro.phonemall.view.MyListView;

/**
 * Holds the activity until unbind; the non-null target is what marks this binding as still live.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a second unbind finds null and
   * throws instead of clearing views twice.
   */
  private OrderDetailActivity target;

  /**
   * Each of these seventeen fields keeps the view that received a click listener, so unbind can
   * call setOnClickListener(null) on exactly those views without looking them up again.
   */
  private View wuliullyView;
  private View payView;
  private View pinglunView;
  private View wuliuView;
  private View refundView;
  private View cancelView;
  private View confirmView;
  private View shouhouView;
  private View tuikuanView;
  private View noTuiView;
  private View fahuoView;
  private View cancelRefoundView;
  private View orderDetailLlyJubaoView;
  private View orderDetailLlyMaijiaView;
  private View tuiwuliuView;
  private View changePriceView;
  /**
   * This is the only reference to the order_detail_lly_kefu view, because the activity has no
   * field for it; only its click is bound.
   */
  private View orderDetailLlyKefuView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Using the window's decor view as the search root means every id below must exist somewhere
    // in the activity's content, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The target is stored before any lookup, but if a lookup throws, the constructor aborts with
    // this object half-filled and unbind must not be called on it.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not of the requested class, so layout changes surface here at bind
    // time.
    target.status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'status'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.order_detail_endtime, "field 'endtime'", TextView.class);
    target.orderno = Utils.findRequiredViewAsType(source, R.id.order_detail_orderid, "field 'orderno'", TextView.class);
    target.wuliumsg = Utils.findRequiredViewAsType(source, R.id.order_detail_wuliu_msg, "field 'wuliumsg'", TextView.class);
    // Clickable views take two steps: a plain required lookup whose message mentions both the
    // field and onClick, then castView to the field's type, so a wrong type is reported separately
    // from a missing view.
    View view = Utils.findRequiredView(source, R.id.order_detail_lly, "field 'wuliully' and method 'onClick'");
    target.wuliully = Utils.castView(view, R.id.order_detail_lly, "field 'wuliully'", LinearLayout.class);
    // Kept so unbind can remove this listener.
    wuliullyView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread
    // re-enables it, so a fast double tap on pay or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick with the clicked view, so the
        // activity must tell the buttons apart by that view, typically its id.
        target.onClick(p0);
      }
    });
    target.add_name = Utils.findRequiredViewAsType(source, R.id.order_detail_address_name, "field 'add_name'", TextView.class);
    target.add_tel = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tel, "field 'add_tel'", TextView.class);
    target.add_add = Utils.findRequiredViewAsType(source, R.id.order_detail_address_add, "field 'add_add'", TextView.class);
    target.storeheadurl = Utils.findRequiredViewAsType(source, R.id.order_item_store_head, "field 'storeheadurl'", ImageView.class);
    target.storename = Utils.findRequiredViewAsType(source, R.id.order_item_store_name, "field 'storename'", TextView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.order_item_store_jifen, "field 'jifen'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.order_item_store_number, "field 'number'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.order_item_store_money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_item_btn_pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.order_item_btn_pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_pinglun, "field 'pinglun' and method 'onClick'");
    target.pinglun = Utils.castView(view, R.id.order_item_btn_pinglun, "field 'pinglun'", TextView.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_wuliu, "field 'wuliu' and method 'onClick'");
    target.wuliu = Utils.castView(view, R.id.order_item_btn_wuliu, "field 'wuliu'", TextView.class);
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_refund, "field 'refund' and method 'onClick'");
    target.refund = Utils.castView(view, R.id.order_item_btn_refund, "field 'refund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.order_item_btn_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.order_item_btn_confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_shouhou, "field 'shouhou' and method 'onClick'");
    target.shouhou = Utils.castView(view, R.id.order_item_btn_shouhou, "field 'shouhou'", TextView.class);
    shouhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_confrom_tui, "field 'tuikuan' and method 'onClick'");
    target.tuikuan = Utils.castView(view, R.id.order_item_confrom_tui, "field 'tuikuan'", TextView.class);
    tuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_confrom_tui_no, "field 'no_tui' and method 'onClick'");
    target.no_tui = Utils.castView(view, R.id.order_item_confrom_tui_no, "field 'no_tui'", TextView.class);
    noTuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_confrom_fa, "field 'fahuo' and method 'onClick'");
    target.fahuo = Utils.castView(view, R.id.order_item_confrom_fa, "field 'fahuo'", TextView.class);
    fahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_cancel_refound, "field 'cancel_refound' and method 'onClick'");
    target.cancel_refound = Utils.castView(view, R.id.order_item_btn_cancel_refound, "field 'cancel_refound'", TextView.class);
    cancelRefoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_lly_jubao, "field 'order_detail_lly_jubao' and method 'onClick'");
    target.order_detail_lly_jubao = Utils.castView(view, R.id.order_detail_lly_jubao, "field 'order_detail_lly_jubao'", LinearLayout.class);
    orderDetailLlyJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_lly_maijia, "field 'order_detail_lly_maijia' and method 'onClick'");
    target.order_detail_lly_maijia = Utils.castView(view, R.id.order_detail_lly_maijia, "field 'order_detail_lly_maijia'", LinearLayout.class);
    orderDetailLlyMaijiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three layouts and the text view get fields but no listener, so taps on them are not
    // routed to onClick by this binding.
    target.order_detail_lly_tel = Utils.findRequiredViewAsType(source, R.id.order_detail_lly_tel, "field 'order_detail_lly_tel'", LinearLayout.class);
    target.to_more = Utils.findRequiredViewAsType(source, R.id.to_more, "field 'to_more'", LinearLayout.class);
    target.to_kefu = Utils.findRequiredViewAsType(source, R.id.to_kefu, "field 'to_kefu'", LinearLayout.class);
    target.maijia_text = Utils.findRequiredViewAsType(source, R.id.order_detail_lly_maijia_text, "field 'maijia_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_tuiwuliu, "field 'tuiwuliu' and method 'onClick'");
    target.tuiwuliu = Utils.castView(view, R.id.order_detail_tuiwuliu, "field 'tuiwuliu'", LinearLayout.class);
    tuiwuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lianxi_shop and btn_lly are bound as fields only, with no click handling here.
    target.lianxi_shop = Utils.findRequiredViewAsType(source, R.id.order_item_btn_shop, "field 'lianxi_shop'", TextView.class);
    target.btn_lly = Utils.findRequiredViewAsType(source, R.id.btn_lly, "field 'btn_lly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_item_btn_change_price, "field 'change_price' and method 'onClick'");
    target.change_price = Utils.castView(view, R.id.order_item_btn_change_price, "field 'change_price'", TextView.class);
    changePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is bound for this id, hence the description mentions no field and nothing is
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.order_detail_lly_kefu, "method 'onClick'");
    orderDetailLlyKefuView = view;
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
    // A local copy lets the fields be cleared through it after this.target is nulled.
    OrderDetailActivity target = this.target;
    // Guards against double unbind, which would otherwise hit the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; any later use of
    // them in the activity will see null.
    target.status = null;
    target.endtime = null;
    target.orderno = null;
    target.wuliumsg = null;
    target.wuliully = null;
    target.add_name = null;
    target.add_tel = null;
    target.add_add = null;
    target.storeheadurl = null;
    target.storename = null;
    target.mlistview = null;
    target.jifen = null;
    target.number = null;
    target.money = null;
    target.pay = null;
    target.pinglun = null;
    target.wuliu = null;
    target.refund = null;
    target.cancel = null;
    target.confirm = null;
    target.shouhou = null;
    target.tuikuan = null;
    target.no_tui = null;
    target.fahuo = null;
    target.cancel_refound = null;
    target.order_detail_lly_jubao = null;
    target.order_detail_lly_maijia = null;
    target.order_detail_lly_tel = null;
    target.to_more = null;
    target.to_kefu = null;
    target.maijia_text = null;
    target.tuiwuliu = null;
    target.lianxi_shop = null;
    target.btn_lly = null;
    target.change_price = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    wuliullyView.setOnClickListener(null);
    wuliullyView = null;
    payView.setOnClickListener(null);
    payView = null;
    pinglunView.setOnClickListener(null);
    pinglunView = null;
    wuliuView.setOnClickListener(null);
    wuliuView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    shouhouView.setOnClickListener(null);
    shouhouView = null;
    tuikuanView.setOnClickListener(null);
    tuikuanView = null;
    noTuiView.setOnClickListener(null);
    noTuiView = null;
    fahuoView.setOnClickListener(null);
    fahuoView = null;
    cancelRefoundView.setOnClickListener(null);
    cancelRefoundView = null;
    orderDetailLlyJubaoView.setOnClickListener(null);
    orderDetailLlyJubaoView = null;
    orderDetailLlyMaijiaView.setOnClickListener(null);
    orderDetailLlyMaijiaView = null;
    tuiwuliuView.setOnClickListener(null);
    tuiwuliuView = null;
    changePriceView.setOnClickListener(null);
    changePriceView = null;
    orderDetailLlyKefuView.setOnClickListener(null);
    orderDetailLlyKefuView = null;
  }
}
