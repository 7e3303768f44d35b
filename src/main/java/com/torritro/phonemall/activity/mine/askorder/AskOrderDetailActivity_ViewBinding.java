/*
 * Binds the views of an order detail screen onto fields of an AskOrderDetailActivity, routes
 * clicks from seventeen of them to the activity's single onClick method, and undoes all of it in
 * unbind. The constructor finds each view in the source tree by id through Butter Knife's Utils,
 * which throws if a required view is missing or has the wrong type. The quoted string passed with
 * each lookup names the field or method for that error message. Each clickable view is also kept
 * in a field here so that unbind can detach its listener. unbind works once per binding; a second
 * call finds target already null and throws.
 */
package com.torritro.phonemall.activity.mine.askorder;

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

public class AskOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AskOrderDetailActivity target;

  /**
   * Each View field from here down holds one view that got a click listener, so unbind can remove
   * that listener later. For the last one, view2131296902, no activity field is set, so this
   * reference is its only handle.
   */
  private View view2131296900;

  private View view2131296919;

  private View view2131296920;

  private View view2131296925;

  private View view2131296921;

  private View view2131296912;

  private View view2131296915;

  private View view2131296924;

  private View view2131296929;

  private View view2131296930;

  private View view2131296927;

  private View view2131296901;

  private View view2131296903;

  private View view2131296905;

  private View view2131296913;

  private View view2131296908;

  private View view2131296902;

  @UiThread
  public AskOrderDetailActivity_ViewBinding(AskOrderDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs. Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskOrderDetailActivity_ViewBinding(final AskOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. The view is found once untyped
    // and then cast, so the field and the listener refer to the same instance.
    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'status'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.order_detail_endtime, "field 'endtime'", TextView.class);
    target.wuliumsg = Utils.findRequiredViewAsType(source, R.id.order_detail_wuliu_msg, "field 'wuliumsg'", TextView.class);
    // Fetched as a plain View first because it also takes a listener. castView then checks that it
    // is a LinearLayout and throws with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.order_detail_lly, "field 'wuliully' and method 'onClick'");
    target.wuliully = Utils.castView(view, R.id.order_detail_lly, "field 'wuliully'", LinearLayout.class);
    view2131296900 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick. The activity therefore
        // has to tell the views apart by the View passed in, for example by its id.
        target.onClick(p0);
      }
    });
    // The address and store views below are only looked up and cast; they get no listener, so
    // unbind only clears their fields.
    target.add_name = Utils.findRequiredViewAsType(source, R.id.order_detail_address_name, "field 'add_name'", TextView.class);
    target.add_tel = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tel, "field 'add_tel'", TextView.class);
    target.add_add = Utils.findRequiredViewAsType(source, R.id.order_detail_address_add, "field 'add_add'", TextView.class);
    target.storeheadurl = Utils.findRequiredViewAsType(source, R.id.order_item_store_head, "field 'storeheadurl'", ImageView.class);
    target.storename = Utils.findRequiredViewAsType(source, R.id.order_item_store_name, "field 'storename'", TextView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.order_item_store_jifen, "field 'jifen'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.order_item_store_number, "field 'number'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.order_item_store_money, "field 'money'", TextView.class);
    // Each order action button from here on follows the same three steps: find, cast to TextView,
    // then keep a reference and attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.order_item_btn_pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.order_item_btn_pay, "field 'pay'", TextView.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_pinglun, "field 'pinglun' and method 'onClick'");
    target.pinglun = Utils.castView(view, R.id.order_item_btn_pinglun, "field 'pinglun'", TextView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_wuliu, "field 'wuliu' and method 'onClick'");
    target.wuliu = Utils.castView(view, R.id.order_item_btn_wuliu, "field 'wuliu'", TextView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_refund, "field 'refund' and method 'onClick'");
    target.refund = Utils.castView(view, R.id.order_item_btn_refund, "field 'refund'", TextView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.order_item_btn_cancel, "field 'cancel'", TextView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.order_item_btn_confirm, "field 'confirm'", TextView.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_btn_shouhou, "field 'shouhou' and method 'onClick'");
    target.shouhou = Utils.castView(view, R.id.order_item_btn_shouhou, "field 'shouhou'", TextView.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three also use TextView and the shared onClick, even though their ids follow a
    // different naming scheme from the buttons above.
    view = Utils.findRequiredView(source, R.id.order_item_confrom_tui, "field 'tuikuan' and method 'onClick'");
    target.tuikuan = Utils.castView(view, R.id.order_item_confrom_tui, "field 'tuikuan'", TextView.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_confrom_tui_no, "field 'no_tui' and method 'onClick'");
    target.no_tui = Utils.castView(view, R.id.order_item_confrom_tui_no, "field 'no_tui'", TextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_item_confrom_fa, "field 'fahuo' and method 'onClick'");
    target.fahuo = Utils.castView(view, R.id.order_item_confrom_fa, "field 'fahuo'", TextView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three LinearLayout rows act as click targets as a whole, so the whole row area triggers
    // onClick, not only a child view.
    view = Utils.findRequiredView(source, R.id.order_detail_lly_jubao, "field 'order_detail_lly_jubao' and method 'onClick'");
    target.order_detail_lly_jubao = Utils.castView(view, R.id.order_detail_lly_jubao, "field 'order_detail_lly_jubao'", LinearLayout.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_lly_maijia, "field 'order_detail_lly_maijia' and method 'onClick'");
    target.order_detail_lly_maijia = Utils.castView(view, R.id.order_detail_lly_maijia, "field 'order_detail_lly_maijia'", LinearLayout.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_lly_tel, "field 'order_detail_lly_tel' and method 'onClick'");
    target.order_detail_lly_tel = Utils.castView(view, R.id.order_detail_lly_tel, "field 'order_detail_lly_tel'", LinearLayout.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound without listeners. to_more and to_kefu are LinearLayouts, while the
    // two dividers are TextViews.
    target.to_more = Utils.findRequiredViewAsType(source, R.id.to_more, "field 'to_more'", LinearLayout.class);
    target.diver_02 = Utils.findRequiredViewAsType(source, R.id.diver_02, "field 'diver_02'", TextView.class);
    target.diver_01 = Utils.findRequiredViewAsType(source, R.id.diver_01, "field 'diver_01'", TextView.class);
    target.wuliu_img = Utils.findRequiredViewAsType(source, R.id.order_detail_wuliu_img, "field 'wuliu_img'", ImageView.class);
    target.maijia_text = Utils.findRequiredViewAsType(source, R.id.order_detail_lly_maijia_text, "field 'maijia_text'", TextView.class);
    target.to_kefu = Utils.findRequiredViewAsType(source, R.id.to_kefu, "field 'to_kefu'", LinearLayout.class);
    // This view is bound after several plain lookups, but its listener is attached the same way as
    // the earlier buttons.
    view = Utils.findRequiredView(source, R.id.order_item_btn_cancel_refound, "field 'cancel_refound' and method 'onClick'");
    target.cancel_refound = Utils.castView(view, R.id.order_item_btn_cancel_refound, "field 'cancel_refound'", TextView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderno = Utils.findRequiredViewAsType(source, R.id.order_detail_orderid, "field 'orderno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_tuiwuliu, "field 'tuiwuliu' and method 'onClick'");
    target.tuiwuliu = Utils.castView(view, R.id.order_detail_tuiwuliu, "field 'tuiwuliu'", LinearLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lianxi_shop is only cast to TextView here and gets no click binding, unlike the other
    // order_item_btn views.
    target.lianxi_shop = Utils.findRequiredViewAsType(source, R.id.order_item_btn_shop, "field 'lianxi_shop'", TextView.class);
    target.btn_lly = Utils.findRequiredViewAsType(source, R.id.btn_lly, "field 'btn_lly'", LinearLayout.class);
    // Only a click is bound here: no activity field receives this view, so the description names
    // just the method.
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
    // The activity is copied to a local and the field is cleared first, so a repeated call fails
    // fast while the rest of this method still uses the activity.
    AskOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled. The activity then stops referencing its old
    // views, and any later use of them fails with a null dereference.
    target.status = null;
    target.endtime = null;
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
    target.order_detail_lly_jubao = null;
    target.order_detail_lly_maijia = null;
    target.order_detail_lly_tel = null;
    target.to_more = null;
    target.diver_02 = null;
    target.diver_01 = null;
    target.wuliu_img = null;
    target.maijia_text = null;
    target.to_kefu = null;
    target.cancel_refound = null;
    target.orderno = null;
    target.tuiwuliu = null;
    target.lianxi_shop = null;
    target.btn_lly = null;

    // Listeners are removed before the view fields are dropped. Each listener captured target, so
    // leaving it attached would keep the activity reachable from the view.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    // This is the click-only view from the end of the constructor. It appears here but not among
    // the cleared activity fields above.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
  }
}
