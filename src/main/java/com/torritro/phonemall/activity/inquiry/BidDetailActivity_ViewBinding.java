/*
 * Connects BidDetailActivity's swipe layout, bid list and participate button fields to their views
 * in the layout. The one-argument constructor searches the activity window's decor view. unbind
 * nulls all three fields and the stored target, so calling it a second time throws
 * IllegalStateException.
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

public class BidDetailActivity_ViewBinding implements Unbinder {
  private BidDetailActivity target;

  @UiThread
  public BidDetailActivity_ViewBinding(BidDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidDetailActivity_ViewBinding(BidDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view has a
    // different type. Binding stops at the first failure.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.rv_bid_sellers = Utils.findRequiredViewAsType(source, R.id.rv_bid_sellers, "field 'rv_bid_sellers'", RecyclerView.class);
    target.tv_participate_in_bidding = Utils.findRequiredViewAsType(source, R.id.tv_participate_in_bidding, "field 'tv_participate_in_bidding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidDetailActivity target = this.target;
    // Clearing target first means a repeated unbind fails loudly and does not null the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these views lets the activity's layout be freed even if the activity object stays
    // referenced.
    target.swipe_refresh_layout = null;
    target.rv_bid_sellers = null;
    target.tv_participate_in_bidding = null;
  }
}
