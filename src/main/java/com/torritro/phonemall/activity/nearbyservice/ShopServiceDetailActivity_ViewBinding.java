/*
 * Binds ShopServiceDetailActivity's view fields to views looked up by id under a root view, and
 * routes clicks from four of them to the activity's single onClick(View). The constructor fills
 * every field and attaches the listeners; unbind() later undoes all of it. The four View fields
 * hold the clicked views so unbind() can detach their listeners. Calls must go constructor first,
 * then unbind() at most once.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torritro.phonemall.R;
import com.torritro.phonemall.view.MyRatingBar;

public class ShopServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind() so a second unbind() can be detected.
   */
  private ShopServiceDetailActivity target;

  /**
   * Kept only so unbind() can clear this view's click listener; comment_lly has no field on the
   * activity.
   */
  private View commentLlyView;

  private View tvContactShopView;

  private View allCommentTxtView;

  private View tvFavouriteShopView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  @UiThread
  public ShopServiceDetailActivity_ViewBinding(ShopServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field or method in its message
   * when the id is missing. The cast helpers do the same when the view has the wrong type, so a
   * layout change fails here rather than later with a NullPointerException.
   */
  @UiThread
  public ShopServiceDetailActivity_ViewBinding(final ShopServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.product_image_banner = Utils.findRequiredViewAsType(source, R.id.product_image_banner, "field 'product_image_banner'", ConvenientBanner.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.iv_shop_logo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iv_shop_logo'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", ImageView.class);
    target.iv_bao = Utils.findRequiredViewAsType(source, R.id.iv_bao, "field 'iv_bao'", ImageView.class);
    target.iv_qi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'iv_qi'", ImageView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_product_praise = Utils.findRequiredViewAsType(source, R.id.tv_product_praise, "field 'tv_product_praise'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.iv_comment_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_avatar, "field 'iv_comment_user_avatar'", ImageView.class);
    target.tv_comment_user_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tv_comment_user_name'", TextView.class);
    target.rb_comment_score = Utils.findRequiredViewAsType(source, R.id.rb_comment_score, "field 'rb_comment_score'", MyRatingBar.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_no_comment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tv_no_comment'", TextView.class);
    target.tv_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tv_product_detail'", TextView.class);
    target.ll_product_intro = Utils.findRequiredViewAsType(source, R.id.ll_product_intro, "field 'll_product_intro'", LinearLayout.class);
    // tv_favourite_shop is both a field and a click source, so the view is found once as a plain
    // View and then cast for the field, avoiding a second lookup.
    view = Utils.findRequiredView(source, R.id.tv_favourite_shop, "field 'tv_favourite_shop' and method 'onClick'");
    target.tv_favourite_shop = Utils.castView(view, R.id.tv_favourite_shop, "field 'tv_favourite_shop'", TextView.class);
    tvFavouriteShopView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The activity
    // receives the clicked view and must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_descripe = Utils.findRequiredViewAsType(source, R.id.ll_descripe, "field 'll_descripe'", LinearLayout.class);
    target.tv_descripe_intro = Utils.findRequiredViewAsType(source, R.id.tv_descripe_intro, "field 'tv_descripe_intro'", TextView.class);
    target.tv_descripe = Utils.findRequiredViewAsType(source, R.id.tv_descripe, "field 'tv_descripe'", TextView.class);
    target.shipping_pay_llt = Utils.findRequiredViewAsType(source, R.id.shipping_pay_llt, "field 'shipping_pay_llt'", LinearLayout.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_shipping_pay = Utils.findRequiredViewAsType(source, R.id.tv_shipping_pay, "field 'tv_shipping_pay'", TextView.class);
    target.tv_select_buy_type = Utils.findRequiredViewAsType(source, R.id.tv_select_buy_type, "field 'tv_select_buy_type'", TextView.class);
    target.tv_share_product = Utils.findRequiredViewAsType(source, R.id.tv_share_product, "field 'tv_share_product'", TextView.class);
    target.tv_go_shop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tv_go_shop'", TextView.class);
    target.tv_product_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_title, "field 'tv_product_detail_title'", TextView.class);
    // cut_off_price_line is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.cut_off_price_line = Utils.findRequiredView(source, R.id.cut_off_price_line, "field 'cut_off_price_line'");
    // comment_lly, tv_contact_shop and all_comment_txt are bound only for clicks; the activity
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.comment_lly, "method 'onClick'");
    commentLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_shop, "method 'onClick'");
    tvContactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_comment_txt, "method 'onClick'");
    allCommentTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in the constructor and detaches all four listeners. The anonymous
   * listeners capture the activity, so leaving them attached would keep it reachable from its
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopServiceDetailActivity target = this.target;
    // A second call, or a call after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field nulling, so the guard above trips even if a later step throws.
    this.target = null;

    target.product_image_banner = null;
    target.tv_product_title = null;
    target.tv_product_price = null;
    target.iv_shop_logo = null;
    target.tv_shop_name = null;
    target.iv_you = null;
    target.iv_bao = null;
    target.iv_qi = null;
    target.tv_shop_address = null;
    target.tv_comment_count = null;
    target.tv_product_praise = null;
    target.ll_comment = null;
    target.iv_comment_user_avatar = null;
    target.tv_comment_user_name = null;
    target.rb_comment_score = null;
    target.tv_comment_content = null;
    target.tv_no_comment = null;
    target.tv_product_detail = null;
    target.ll_product_intro = null;
    target.tv_favourite_shop = null;
    target.ll_descripe = null;
    target.tv_descripe_intro = null;
    target.tv_descripe = null;
    target.shipping_pay_llt = null;
    target.tv_service_name = null;
    target.tv_shipping_pay = null;
    target.tv_select_buy_type = null;
    target.tv_share_product = null;
    target.tv_go_shop = null;
    target.tv_product_detail_title = null;
    target.cut_off_price_line = null;

    // Listeners are cleared through the stored views, not the activity fields, because three of
    // the four views have no activity field.
    tvFavouriteShopView.setOnClickListener(null);
    tvFavouriteShopView = null;
    commentLlyView.setOnClickListener(null);
    commentLlyView = null;
    tvContactShopView.setOnClickListener(null);
    tvContactShopView = null;
    allCommentTxtView.setOnClickListener(null);
    allCommentTxtView = null;
  }
}
