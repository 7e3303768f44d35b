/*
 * Connects the shop fragment's view fields to the views of its layout. The constructor looks up
 * each field by id in the given root view and assigns it, and unbind clears them all again. Each
 * lookup throws if the id is missing or the view has a different type.
 */
package com.torritro.phonemall.fragment.excellentshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torritro.phonemall.R;
import com.torritro.phonemall.view.RatioLayout;
import com.yyydjk.library.DropDownMenu;

public class ExcellentShopFragment_ViewBinding implements Unbinder {
  private ExcellentShopFragment target;

  @UiThread
  public ExcellentShopFragment_ViewBinding(ExcellentShopFragment target, View source) {
    this.target = target;

    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.atv_keyword = Utils.findRequiredViewAsType(source, R.id.atv_keyword, "field 'atv_keyword'", AutoCompleteTextView.class);
    target.rl_ad_banner = Utils.findRequiredViewAsType(source, R.id.rl_ad_banner, "field 'rl_ad_banner'", RatioLayout.class);
    target.ad_banner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'ad_banner'", ConvenientBanner.class);
    target.drop_down_menu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'drop_down_menu'", DropDownMenu.class);
    target.layout_set_up_shop = Utils.findRequiredViewAsType(source, R.id.layout_set_up_shop, "field 'layout_set_up_shop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentShopFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.back_img = null;
    target.atv_keyword = null;
    target.rl_ad_banner = null;
    target.ad_banner = null;
    target.drop_down_menu = null;
    target.layout_set_up_shop = null;
  }
}
