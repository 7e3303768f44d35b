/*
 * Binds LogisticsDetailActivity's five @BindView fields to views found by id under a root view,
 * and clears them again in unbind. The constructors must run on the UI thread before the activity
 * reads those fields. Unbind may be called only once per binding.
 */
package com.torritro.phonemall.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  private LogisticsDetailActivity target;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong class. The
    // quoted field name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.logistics_detail_img, "field 'img'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.logistics_detail_status, "field 'status'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.logistics_detail_id, "field 'id'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.logistics_detail_tel, "field 'tel'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the link to the activity first, so the binding no longer points at it once the fields
    // are reset.
    this.target = null;

    target.img = null;
    target.status = null;
    target.id = null;
    target.tel = null;
    target.listview = null;
  }
}
