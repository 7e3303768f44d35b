package com.torritro.phonemall.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torritro.phonemall.R;
import com.torritro.phonemall.view.RatioLayout;
import com.yyydjk.library.DropDownMenu;

/**
 * Clears the seven view fields it sets on IWantBuyFragment. unbind() may be called only once per
 * binding.
 */
public class IWantBuyFragment_ViewBinding implements Unbinder {
  private IWantBuyFragment target;

  @UiThread
  public IWantBuyFragment_ViewBinding(IWantBuyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name is used in that error message.
    target.atv_keyword = Utils.findRequiredViewAsType(source, R.id.atv_keyword, "field 'atv_keyword'", AutoCompleteTextView.class);
    target.rl_ad_banner = Utils.findRequiredViewAsType(source, R.id.rl_ad_banner, "field 'rl_ad_banner'", RatioLayout.class);
    target.ad_banner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'ad_banner'", ConvenientBanner.class);
    target.fl_type = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'fl_type'", FrameLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.drop_down_menu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'drop_down_menu'", DropDownMenu.class);
    target.layout_set_up_shop = Utils.findRequiredViewAsType(source, R.id.layout_set_up_shop, "field 'layout_set_up_shop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantBuyFragment target = this.target;
    // A second unbind() fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call hits the check above.
    this.target = null;

    target.atv_keyword = null;
    target.rl_ad_banner = null;
    target.ad_banner = null;
    target.fl_type = null;
    target.tv_type = null;
    target.drop_down_menu = null;
    target.layout_set_up_shop = null;
  }
}
