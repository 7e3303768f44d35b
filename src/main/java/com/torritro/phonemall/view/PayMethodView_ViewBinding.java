/*
 * Finds each child view of a PayMethodView inside a source view by resource id and stores it in
 * the target's fields. The three clickable rows also get click handlers that forward the tapped
 * view to the target's OnClick. All lookups happen in the constructor, so a missing id or a view
 * of the wrong type fails at bind time rather than on first use. unbind reverses the work: it
 * clears the target's fields and the row listeners, and it may run only once, because a second
 * call finds target null and throws.
 */
package com.torritro.phonemall.view;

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

public class PayMethodView_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null here marks the binding as already cleared.
   */
  private PayMethodView target;

  /**
   * The three clickable rows are also kept here, apart from the target's fields, so unbind can
   * detach their listeners after those fields are set to null.
   */
  private View alipayLltView;

  private View wechatLltView;

  private View walletLltView;

  @UiThread
  public PayMethodView_ViewBinding(final PayMethodView target, View source) {
    this.target = target;

    View view;
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", FlowRadioGroup.class);
    target.pay_method_hint_txt = Utils.findRequiredViewAsType(source, R.id.pay_method_hint_txt, "field 'pay_method_hint_txt'", TextView.class);
    // This view is both stored in a field and given a listener, so it is fetched once with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.alipay_llt, "field 'alipay_llt' and method 'OnClick'");
    target.alipay_llt = Utils.castView(view, R.id.alipay_llt, "field 'alipay_llt'", LinearLayout.class);
    alipayLltView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. The clicked view is passed on so
    // OnClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.wechat_line = Utils.findRequiredView(source, R.id.wechat_line, "field 'wechat_line'");
    view = Utils.findRequiredView(source, R.id.wechat_llt, "field 'wechat_llt' and method 'OnClick'");
    target.wechat_llt = Utils.castView(view, R.id.wechat_llt, "field 'wechat_llt'", LinearLayout.class);
    wechatLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.wallet_line = Utils.findRequiredView(source, R.id.wallet_line, "field 'wallet_line'");
    view = Utils.findRequiredView(source, R.id.wallet_llt, "field 'wallet_llt' and method 'OnClick'");
    target.wallet_llt = Utils.castView(view, R.id.wallet_llt, "field 'wallet_llt'", LinearLayout.class);
    walletLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These rows are bound as fields only and get no click handlers, unlike the three rows above.
    target.bank_card_line = Utils.findRequiredView(source, R.id.bank_card_line, "field 'bank_card_line'");
    target.bank_card_llt = Utils.findRequiredViewAsType(source, R.id.bank_card_llt, "field 'bank_card_llt'", LinearLayout.class);
    target.ali_pay_line = Utils.findRequiredView(source, R.id.ali_pay_line, "field 'ali_pay_line'");
    target.ali_pay_llt = Utils.findRequiredViewAsType(source, R.id.ali_pay_llt, "field 'ali_pay_llt'", LinearLayout.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_ali = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tv_ali'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_ali_num = Utils.findRequiredViewAsType(source, R.id.tv_ali_num, "field 'tv_ali_num'", TextView.class);
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodView target = this.target;
    // A repeated call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg = null;
    target.pay_method_hint_txt = null;
    target.alipay_llt = null;
    target.wechat_line = null;
    target.wechat_llt = null;
    target.wallet_line = null;
    target.wallet_llt = null;
    target.bank_card_line = null;
    target.bank_card_llt = null;
    target.ali_pay_line = null;
    target.ali_pay_llt = null;
    target.tv_bank = null;
    target.tv_ali = null;
    target.tv_bank_num = null;
    target.tv_ali_num = null;
    target.iv_bank = null;
    target.iv_ali = null;

    // The row views can outlive the binding in the view hierarchy. Removing their listeners stops
    // a later tap from reaching a target that is no longer bound.
    alipayLltView.setOnClickListener(null);
    alipayLltView = null;
    wechatLltView.setOnClickListener(null);
    wechatLltView = null;
    walletLltView.setOnClickListener(null);
    walletLltView = null;
  }
}
