/*
 * Finds the three views InquiryDetailActivity marks with @BindView and stores them in its fields;
 * unbind sets those fields back to null.
 */
package com.torritro.phonemall.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class InquiryDetailActivity_ViewBinding implements Unbinder {
  private InquiryDetailActivity target;

  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target) {
    // Without an explicit root view, the views are searched for in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_bid_sellers = Utils.findRequiredViewAsType(source, R.id.rv_bid_sellers, "field 'rv_bid_sellers'", RecyclerView.class);
    target.tv_participate_in_bidding = Utils.findRequiredViewAsType(source, R.id.tv_participate_in_bidding, "field 'tv_participate_in_bidding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.rv_bid_sellers = null;
    target.tv_participate_in_bidding = null;
  }
}
