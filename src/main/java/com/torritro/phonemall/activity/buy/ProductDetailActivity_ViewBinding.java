/*
 * Wires a ProductDetailActivity to its layout through ButterKnife. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. It also attaches click
 * listeners to eight views, and each listener forwards to the activity's single onClick. Those
 * eight views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind may run only once: it nulls the activity's view fields, removes every listener
 * and rejects a second call.
 */
package com.torritro.phonemall.activity.buy;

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

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity currently bound. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private ProductDetailActivity target;

  /**
   * This and the next seven fields keep the views that received click listeners, so unbind can
   * still reach them after the activity's fields are cleared. Three of these views have no field
   * on the activity, so these fields are their only reference here.
   */
  private View view2131297499;

  private View view2131297504;

  private View view2131297443;

  private View view2131297607;

  private View view2131297599;

  private View view2131297485;

  private View view2131297511;

  private View view2131296330;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // hierarchy rather than one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, then optionally
    // cast, stored and given its listener.
    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view has another type. A layout lacking any one of these ids therefore cannot be bound
    // at all.
    target.product_image_banner = Utils.findRequiredViewAsType(source, R.id.product_image_banner, "field 'product_image_banner'", ConvenientBanner.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.iv_shop_logo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iv_shop_logo'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", ImageView.class);
    target.iv_bao = Utils.findRequiredViewAsType(source, R.id.iv_bao, "field 'iv_bao'", ImageView.class);
    target.iv_qi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'iv_qi'", ImageView.class);
    target.shipping_pay_llt = Utils.findRequiredViewAsType(source, R.id.shipping_pay_llt, "field 'shipping_pay_llt'", LinearLayout.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_shipping_pay = Utils.findRequiredViewAsType(source, R.id.tv_shipping_pay, "field 'tv_shipping_pay'", TextView.class);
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
    // Views that are both an activity field and a click target are found untyped first and then
    // cast with castView, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_contact_shop, "field 'tv_contact_shop' and method 'onClick'");
    target.tv_contact_shop = Utils.castView(view, R.id.tv_contact_shop, "field 'tv_contact_shop'", TextView.class);
    view2131297499 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. doClick receives the clicked
    // view, and the activity's shared onClick tells the buttons apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favourite_product, "field 'tv_favourite_product' and method 'onClick'");
    target.tv_favourite_product = Utils.castView(view, R.id.tv_favourite_product, "field 'tv_favourite_product'", TextView.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_descripe = Utils.findRequiredViewAsType(source, R.id.ll_descripe, "field 'll_descripe'", LinearLayout.class);
    // From here on the views are click targets only. The activity holds no field for them, so the
    // field assigned on the next line is the only reference this object keeps.
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onClick'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_product, "method 'onClick'");
    view2131297607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_buy_type, "method 'onClick'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onClick'");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onClick'");
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_comment_txt, "method 'onClick'");
    view2131296330 = view;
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
    ProductDetailActivity target = this.target;
    // A second unbind finds target null and throws here, instead of dereferencing listener fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the layout, so any later access
    // to them in the activity yields null.
    target.product_image_banner = null;
    target.tv_product_title = null;
    target.tv_product_price = null;
    target.iv_shop_logo = null;
    target.tv_shop_name = null;
    target.tv_shop_address = null;
    target.iv_you = null;
    target.iv_bao = null;
    target.iv_qi = null;
    target.shipping_pay_llt = null;
    target.tv_service_name = null;
    target.tv_shipping_pay = null;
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
    target.tv_contact_shop = null;
    target.tv_favourite_product = null;
    target.ll_descripe = null;

    // Each listener is removed before its field is dropped, so these views no longer call back
    // into the released activity.
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297607.setOnClickListener(null);
    view2131297607 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
