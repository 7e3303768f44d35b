/*
 * Looks up the fragment's search box, inquiry-post button and drop-down menu by id in the given
 * view and assigns them to the fragment's fields. unbind clears those fields again.
 */
package com.torritro.phonemall.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.yyydjk.library.DropDownMenu;

public class WantToBuyFragment_ViewBinding implements Unbinder {
  private WantToBuyFragment target;

  @UiThread
  public WantToBuyFragment_ViewBinding(WantToBuyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.atv_keyword = Utils.findRequiredViewAsType(source, R.id.atv_keyword, "field 'atv_keyword'", AutoCompleteTextView.class);
    target.layout_go_inquiry_post = Utils.findRequiredViewAsType(source, R.id.layout_go_inquiry_post, "field 'layout_go_inquiry_post'", LinearLayout.class);
    target.drop_down_menu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'drop_down_menu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToBuyFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atv_keyword = null;
    target.layout_go_inquiry_post = null;
    target.drop_down_menu = null;
  }
}
