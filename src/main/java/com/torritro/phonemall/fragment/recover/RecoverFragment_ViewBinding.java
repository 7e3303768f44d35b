/*
 * Binds the views of a RecoverFragment layout to the fragment's fields and clears them again
 * later. The constructor looks up each view by resource id in the given root view and casts it to
 * the field's type. ButterKnife's findRequiredViewAsType throws if an id is missing or the view
 * has a different type. unbind sets the same fields to null, so the fragment stops holding those
 * views, and it can succeed only once per binding object.
 */
package com.torritro.phonemall.fragment.recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torritro.phonemall.R;
import com.torritro.phonemall.view.RatioLayout;
import com.yyydjk.library.DropDownMenu;

public class RecoverFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and a null value marks
   * the binding as already cleared.
   */
  private RecoverFragment target;

  @UiThread
  public RecoverFragment_ViewBinding(RecoverFragment target, View source) {
    this.target = target;

    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.atv_keyword = Utils.findRequiredViewAsType(source, R.id.atv_keyword, "field 'atv_keyword'", AutoCompleteTextView.class);
    target.layout_recover_valuation = Utils.findRequiredViewAsType(source, R.id.layout_recover_valuation, "field 'layout_recover_valuation'", LinearLayout.class);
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
    RecoverFragment target = this.target;
    // A second unbind finds the target already null and throws, instead of quietly clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the check above catches any later call even if
    // clearing is interrupted.
    this.target = null;

    target.back_img = null;
    target.atv_keyword = null;
    target.layout_recover_valuation = null;
    target.rl_ad_banner = null;
    target.ad_banner = null;
    target.fl_type = null;
    target.tv_type = null;
    target.drop_down_menu = null;
    target.layout_set_up_shop = null;
  }
}
