/*
 * Binds a ShopAddressActivity's map view, two labels and the map icon from a root view, and
 * forwards clicks on the icon through a debouncing listener to the activity's onClick. unbind may
 * run only once; it nulls those four activity fields and removes the icon's listener.
 */
package com.torritro.phonemall.activity.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.torritro.phonemall.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  /**
   * Holds the icon view so unbind can remove its listener after the activity field is cleared.
   */
  private View view2131296666;

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from source or has another
    // view type.
    target.mTextureMap = Utils.findRequiredViewAsType(source, R.id.mTextureMap, "field 'mTextureMap'", TextureMapView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // A single lookup serves both the iv_open_map field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_open_map, "field 'iv_open_map' and method 'onClick'");
    target.iv_open_map = Utils.castView(view, R.id.iv_open_map, "field 'iv_open_map'", ImageView.class);
    view2131296666 = view;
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
    ShopAddressActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextureMap = null;
    target.tv_shop_address = null;
    target.tv_shop_name = null;
    target.iv_open_map = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
