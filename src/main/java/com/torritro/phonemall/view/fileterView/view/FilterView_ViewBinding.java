/*
 * Connects each @BindView field of FilterView to its view by id when ButterKnife.bind runs, and
 * clears them again on unbind. The constructor looks up every id under the source view and fails
 * if one is missing or of the wrong type, so the layout must contain all thirteen views. unbind
 * nulls the fields and the stored target, so it can run only once.
 */
package com.torritro.phonemall.view.fileterView.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    // The one-argument form searches the target view itself for the ids.
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mIvBrandArrow = Utils.findRequiredViewAsType(source, R.id.iv_brand_arrow, "field 'mIvBrandArrow'", ImageView.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'mTvCategoryTitle'", TextView.class);
    target.mIvCategoryArrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'mIvCategoryArrow'", ImageView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mIvPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'mIvPriceArrow'", ImageView.class);
    target.mllBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'mllBrand'", LinearLayout.class);
    target.mllCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'mllCategory'", LinearLayout.class);
    target.mllPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mllPrice'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_filter, "field 'mListView'", ListView.class);
    target.mllHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mllHeadLayout'", LinearLayout.class);
    target.mllContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'mllContentListView'", LinearLayout.class);
    // The mask is bound as a plain View, so no type check is made for it.
    target.mViewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'mViewMaskBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the view.
    this.target = null;

    target.mTvBrandTitle = null;
    target.mIvBrandArrow = null;
    target.mTvCategoryTitle = null;
    target.mIvCategoryArrow = null;
    target.mTvPriceTitle = null;
    target.mIvPriceArrow = null;
    target.mllBrand = null;
    target.mllCategory = null;
    target.mllPrice = null;
    target.mListView = null;
    target.mllHeadLayout = null;
    target.mllContentListView = null;
    target.mViewMaskBg = null;
  }
}
