/*
 * Binds the query_type TextView of QueryWarrantyRecordsDetailActivity from a root view and clears
 * it again in unbind, keeping the activity reference only between the two calls.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class QueryWarrantyRecordsDetailActivity_ViewBinding implements Unbinder {
  private QueryWarrantyRecordsDetailActivity target;

  @UiThread
  public QueryWarrantyRecordsDetailActivity_ViewBinding(QueryWarrantyRecordsDetailActivity target) {
    // The single-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryWarrantyRecordsDetailActivity_ViewBinding(QueryWarrantyRecordsDetailActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or is not a TextView, and names the
    // field in the message.
    target.query_type = Utils.findRequiredViewAsType(source, R.id.query_type, "field 'query_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryWarrantyRecordsDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query_type = null;
  }
}
