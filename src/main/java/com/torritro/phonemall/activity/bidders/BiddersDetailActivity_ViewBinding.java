/*
 * Binds the auction product detail screen's views to fields of BiddersDetailActivity: a banner,
 * summary labels, a block of product attributes, and five fixed rows of bid records. Six of the
 * labels are also click targets. All six forward to the activity's single onClick method, which
 * receives the clicked view so it can tell them apart. The constructor does every lookup and
 * listener attachment in one pass over a source view. unbind reverses this exactly once, clearing
 * every field and listener so neither the activity nor this object keeps the view tree.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torritro.phonemall.R;

/**
 * 竞拍商品详情
 */
public class BiddersDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a repeated call.
   */
  private BiddersDetailActivity target;

  /**
   * Each of these six holds the same object as a matching activity field, kept here so unbind can
   * still reach the views after it has nulled the activity's fields.
   */
  private View tvProductGradeView;
  private View tvSelectBuyTypeView;
  private View tvContactBidView;
  private View tvFavouriteBidView;
  private View tvAddBiddersView;
  private View tvPriceSpikeView;

  @UiThread
  public BiddersDetailActivity_ViewBinding(BiddersDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddersDetailActivity_ViewBinding(final BiddersDetailActivity target, View source) {
    // Assigned before any lookup; if a later lookup throws, the constructor never returns, so no
    // Unbinder exists to remove listeners already attached by then.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so the layout must contain every id bound in this
    // constructor.
    target.bidders_image_banner = Utils.findRequiredViewAsType(source, R.id.bidders_image_banner, "field 'bidders_image_banner'", ConvenientBanner.class);
    target.tv_bidders_title = Utils.findRequiredViewAsType(source, R.id.tv_bidders_title, "field 'tv_bidders_title'", TextView.class);
    target.tv_bidders_now_price = Utils.findRequiredViewAsType(source, R.id.tv_bidders_now_price, "field 'tv_bidders_now_price'", TextView.class);
    target.tv_bidders_number = Utils.findRequiredViewAsType(source, R.id.tv_bidders_number, "field 'tv_bidders_number'", TextView.class);
    target.tv_bidders_start_price = Utils.findRequiredViewAsType(source, R.id.tv_bidders_start_price, "field 'tv_bidders_start_price'", TextView.class);
    target.tv_bidders_price_increase = Utils.findRequiredViewAsType(source, R.id.tv_bidders_price_increase, "field 'tv_bidders_price_increase'", TextView.class);
    target.tv_bidders_end_time = Utils.findRequiredViewAsType(source, R.id.tv_bidders_end_time, "field 'tv_bidders_end_time'", TextView.class);
    target.tv_bidders_type = Utils.findRequiredViewAsType(source, R.id.tv_bidders_type, "field 'tv_bidders_type'", TextView.class);
    // Found as a plain View first because the same object is both a field and a click source;
    // castView then checks that it is a TextView before it is stored.
    View view = Utils.findRequiredView(source, R.id.tv_product_grade, "field 'tv_product_grade' and method 'onClick'");
    target.tv_product_grade = Utils.castView(view, R.id.tv_product_grade, "field 'tv_product_grade'", TextView.class);
    tvProductGradeView = view;
    // The debouncing listener ignores clicks that follow too closely, so a rapid double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click listeners call the same onClick, passing the clicked view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_buy_type, "field 'tv_select_buy_type' and method 'onClick'");
    target.tv_select_buy_type = Utils.castView(view, R.id.tv_select_buy_type, "field 'tv_select_buy_type'", TextView.class);
    tvSelectBuyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener; its place between the click bindings affects only
    // which missing id is reported first.
    target.ll_product_intro = Utils.findRequiredViewAsType(source, R.id.ll_product_intro, "field 'll_product_intro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_bid, "field 'tv_contact_bid' and method 'onClick'");
    target.tv_contact_bid = Utils.castView(view, R.id.tv_contact_bid, "field 'tv_contact_bid'", TextView.class);
    tvContactBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favourite_bid, "field 'tv_favourite_bid' and method 'onClick'");
    target.tv_favourite_bid = Utils.castView(view, R.id.tv_favourite_bid, "field 'tv_favourite_bid'", TextView.class);
    tvFavouriteBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bidders, "field 'tv_add_bidders' and method 'onClick'");
    target.tv_add_bidders = Utils.castView(view, R.id.tv_add_bidders, "field 'tv_add_bidders'", TextView.class);
    tvAddBiddersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_spike, "field 'tv_price_spike' and method 'onClick'");
    target.tv_price_spike = Utils.castView(view, R.id.tv_price_spike, "field 'tv_price_spike'", TextView.class);
    tvPriceSpikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Product attribute labels; layout_bid_grade and layout_bid_logout are containers bound
    // alongside their labels so the activity can handle the whole row, not just the text.
    target.tv_bid_brand = Utils.findRequiredViewAsType(source, R.id.tv_bid_brand, "field 'tv_bid_brand'", TextView.class);
    target.tv_bid_model = Utils.findRequiredViewAsType(source, R.id.tv_bid_model, "field 'tv_bid_model'", TextView.class);
    target.tv_bid_memory = Utils.findRequiredViewAsType(source, R.id.tv_bid_memory, "field 'tv_bid_memory'", TextView.class);
    target.layout_bid_grade = Utils.findRequiredViewAsType(source, R.id.layout_bid_grade, "field 'layout_bid_grade'", LinearLayout.class);
    target.tv_bid_grade = Utils.findRequiredViewAsType(source, R.id.tv_bid_grade, "field 'tv_bid_grade'", TextView.class);
    target.tv_bid_color = Utils.findRequiredViewAsType(source, R.id.tv_bid_color, "field 'tv_bid_color'", TextView.class);
    target.tv_bid_edition = Utils.findRequiredViewAsType(source, R.id.tv_bid_edition, "field 'tv_bid_edition'", TextView.class);
    target.tv_bid_guarantee = Utils.findRequiredViewAsType(source, R.id.tv_bid_guarantee, "field 'tv_bid_guarantee'", TextView.class);
    target.layout_bid_logout = Utils.findRequiredViewAsType(source, R.id.layout_bid_logout, "field 'layout_bid_logout'", LinearLayout.class);
    target.tv_bid_logout = Utils.findRequiredViewAsType(source, R.id.tv_bid_logout, "field 'tv_bid_logout'", TextView.class);
    // Bid records are a fixed set of five rows: row N is layout_bid_recordN with user, price, time
    // and status labels carrying the same suffix, so showing more rows needs new ids and fields
    // here and in unbind.
    target.layout_bid_record1 = Utils.findRequiredViewAsType(source, R.id.layout_bid_record1, "field 'layout_bid_record1'", LinearLayout.class);
    target.layout_bid_record2 = Utils.findRequiredViewAsType(source, R.id.layout_bid_record2, "field 'layout_bid_record2'", LinearLayout.class);
    target.layout_bid_record3 = Utils.findRequiredViewAsType(source, R.id.layout_bid_record3, "field 'layout_bid_record3'", LinearLayout.class);
    target.layout_bid_record4 = Utils.findRequiredViewAsType(source, R.id.layout_bid_record4, "field 'layout_bid_record4'", LinearLayout.class);
    target.layout_bid_record5 = Utils.findRequiredViewAsType(source, R.id.layout_bid_record5, "field 'layout_bid_record5'", LinearLayout.class);
    // Labels of record row 1; rows 2 to 5 follow in the same order of user, price, time, status.
    target.tv_record_user1 = Utils.findRequiredViewAsType(source, R.id.tv_record_user1, "field 'tv_record_user1'", TextView.class);
    target.tv_record_price1 = Utils.findRequiredViewAsType(source, R.id.tv_record_price1, "field 'tv_record_price1'", TextView.class);
    target.tv_record_time1 = Utils.findRequiredViewAsType(source, R.id.tv_record_time1, "field 'tv_record_time1'", TextView.class);
    target.tv_record_status1 = Utils.findRequiredViewAsType(source, R.id.tv_record_status1, "field 'tv_record_status1'", TextView.class);
    target.tv_record_user2 = Utils.findRequiredViewAsType(source, R.id.tv_record_user2, "field 'tv_record_user2'", TextView.class);
    target.tv_record_price2 = Utils.findRequiredViewAsType(source, R.id.tv_record_price2, "field 'tv_record_price2'", TextView.class);
    target.tv_record_time2 = Utils.findRequiredViewAsType(source, R.id.tv_record_time2, "field 'tv_record_time2'", TextView.class);
    target.tv_record_status2 = Utils.findRequiredViewAsType(source, R.id.tv_record_status2, "field 'tv_record_status2'", TextView.class);
    target.tv_record_user3 = Utils.findRequiredViewAsType(source, R.id.tv_record_user3, "field 'tv_record_user3'", TextView.class);
    target.tv_record_price3 = Utils.findRequiredViewAsType(source, R.id.tv_record_price3, "field 'tv_record_price3'", TextView.class);
    target.tv_record_time3 = Utils.findRequiredViewAsType(source, R.id.tv_record_time3, "field 'tv_record_time3'", TextView.class);
    target.tv_record_status3 = Utils.findRequiredViewAsType(source, R.id.tv_record_status3, "field 'tv_record_status3'", TextView.class);
    target.tv_record_user4 = Utils.findRequiredViewAsType(source, R.id.tv_record_user4, "field 'tv_record_user4'", TextView.class);
    target.tv_record_price4 = Utils.findRequiredViewAsType(source, R.id.tv_record_price4, "field 'tv_record_price4'", TextView.class);
    target.tv_record_time4 = Utils.findRequiredViewAsType(source, R.id.tv_record_time4, "field 'tv_record_time4'", TextView.class);
    target.tv_record_status4 = Utils.findRequiredViewAsType(source, R.id.tv_record_status4, "field 'tv_record_status4'", TextView.class);
    target.tv_record_user5 = Utils.findRequiredViewAsType(source, R.id.tv_record_user5, "field 'tv_record_user5'", TextView.class);
    target.tv_record_price5 = Utils.findRequiredViewAsType(source, R.id.tv_record_price5, "field 'tv_record_price5'", TextView.class);
    target.tv_record_time5 = Utils.findRequiredViewAsType(source, R.id.tv_record_time5, "field 'tv_record_time5'", TextView.class);
    target.tv_record_status5 = Utils.findRequiredViewAsType(source, R.id.tv_record_status5, "field 'tv_record_status5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddersDetailActivity target = this.target;
    // A second unbind throws instead of failing on the view fields, which are already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind sees null and is rejected.
    this.target = null;

    // Nulling every activity field lets the activity outlive its views without keeping them
    // reachable; the six click views stay reachable through this object's own fields until the end
    // of the method.
    target.bidders_image_banner = null;
    target.tv_bidders_title = null;
    target.tv_bidders_now_price = null;
    target.tv_bidders_number = null;
    target.tv_bidders_start_price = null;
    target.tv_bidders_price_increase = null;
    target.tv_bidders_end_time = null;
    target.tv_bidders_type = null;
    target.tv_product_grade = null;
    target.tv_select_buy_type = null;
    target.ll_product_intro = null;
    target.tv_contact_bid = null;
    target.tv_favourite_bid = null;
    target.tv_add_bidders = null;
    target.tv_price_spike = null;
    target.tv_bid_brand = null;
    target.tv_bid_model = null;
    target.tv_bid_memory = null;
    target.layout_bid_grade = null;
    target.tv_bid_grade = null;
    target.tv_bid_color = null;
    target.tv_bid_edition = null;
    target.tv_bid_guarantee = null;
    target.layout_bid_logout = null;
    target.tv_bid_logout = null;
    target.layout_bid_record1 = null;
    target.layout_bid_record2 = null;
    target.layout_bid_record3 = null;
    target.layout_bid_record4 = null;
    target.layout_bid_record5 = null;
    target.tv_record_user1 = null;
    target.tv_record_price1 = null;
    target.tv_record_time1 = null;
    target.tv_record_status1 = null;
    target.tv_record_user2 = null;
    target.tv_record_price2 = null;
    target.tv_record_time2 = null;
    target.tv_record_status2 = null;
    target.tv_record_user3 = null;
    target.tv_record_price3 = null;
    target.tv_record_time3 = null;
    target.tv_record_status3 = null;
    target.tv_record_user4 = null;
    target.tv_record_price4 = null;
    target.tv_record_time4 = null;
    target.tv_record_status4 = null;
    target.tv_record_user5 = null;
    target.tv_record_price5 = null;
    target.tv_record_time5 = null;
    target.tv_record_status5 = null;

    // Listeners are removed only after the activity fields are nulled, which works because the
    // views are reached through this class's own references rather than the activity's.
    tvProductGradeView.setOnClickListener(null);
    tvProductGradeView = null;
    tvSelectBuyTypeView.setOnClickListener(null);
    tvSelectBuyTypeView = null;
    tvContactBidView.setOnClickListener(null);
    tvContactBidView = null;
    tvFavouriteBidView.setOnClickListener(null);
    tvFavouriteBidView = null;
    tvAddBiddersView.setOnClickListener(null);
    tvAddBiddersView = null;
    tvPriceSpikeView.setOnClickListener(null);
    // Each reference is nulled right after its listener is removed, so once unbind returns this
    // object no longer holds any view.
    tvPriceSpikeView = null;
  }
}
