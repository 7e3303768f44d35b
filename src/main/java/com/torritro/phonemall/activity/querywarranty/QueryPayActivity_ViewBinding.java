/*
 * Binds QueryPayActivity's list and confirm button by id under a root view and sends confirm
 * clicks to OnClick(). unbind() clears both fields, detaches the listener and fails if called
 * twice.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class QueryPayActivity_ViewBinding implements Unbinder {
  private QueryPayActivity target;

  private View comfirmBtnView;

  @UiThread
  public QueryPayActivity_ViewBinding(QueryPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryPayActivity_ViewBinding(final QueryPayActivity target, View source) {
    this.target = target;

    View view;
    target.query_pay_rec = Utils.findRequiredViewAsType(source, R.id.query_pay_rec, "field 'query_pay_rec'", RecyclerView.class);
    // Found once and cast for the field, because the same view is also the click source.
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'comfirm_btn' and method 'OnClick'");
    target.comfirm_btn = Utils.castView(view, R.id.comfirm_btn, "field 'comfirm_btn'", Button.class);
    comfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query_pay_rec = null;
    target.comfirm_btn = null;

    // Detached through the stored view, since the activity's field was already set to null.
    comfirmBtnView.setOnClickListener(null);
    comfirmBtnView = null;
  }
}
