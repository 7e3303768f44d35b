/*
 * Copies views from a view hierarchy into fields of MystoreHomeActivity by resource id, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window and
 * hands off to the two-argument one, which looks up fifteen views and casts each one to its field
 * type. Call unbind once per binding: it clears the stored target before anything else, so a
 * second call throws.
 */
package com.torritro.phonemall.activity.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class MystoreHomeActivity_ViewBinding implements Unbinder {
  private MystoreHomeActivity target;

  @UiThread
  public MystoreHomeActivity_ViewBinding(MystoreHomeActivity target) {
    // The decor view is the root of the whole window, so the activity's content must already be
    // set when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MystoreHomeActivity_ViewBinding(MystoreHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly1, "field 'ly1'", LinearLayout.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly2, "field 'ly2'", LinearLayout.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly3, "field 'ly3'", LinearLayout.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly4, "field 'ly4'", LinearLayout.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly5, "field 'ly5'", LinearLayout.class);
    target.ly6 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly6, "field 'ly6'", LinearLayout.class);
    target.ly7 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly7, "field 'ly7'", LinearLayout.class);
    target.ly8 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly8, "field 'ly8'", LinearLayout.class);
    target.ly9 = Utils.findRequiredViewAsType(source, R.id.mystore_home_ly9, "field 'ly9'", LinearLayout.class);
    target.lytime = Utils.findRequiredViewAsType(source, R.id.mystore_home_time_lly, "field 'lytime'", LinearLayout.class);
    target.shopState = Utils.findRequiredViewAsType(source, R.id.shopState, "field 'shopState'", TextView.class);
    target.shopDayOrderCount = Utils.findRequiredViewAsType(source, R.id.shopDayOrderCount, "field 'shopDayOrderCount'", TextView.class);
    target.shop_time = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shop_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MystoreHomeActivity target = this.target;
    // A null target means unbind already ran, and this guard turns a repeat call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first marks the binding as spent even if a later line fails.
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views after unbinding.
    target.back = null;
    target.title = null;
    target.ly1 = null;
    target.ly2 = null;
    target.ly3 = null;
    target.ly4 = null;
    target.ly5 = null;
    target.ly6 = null;
    target.ly7 = null;
    target.ly8 = null;
    target.ly9 = null;
    target.lytime = null;
    target.shopState = null;
    target.shopDayOrderCount = null;
    target.shop_time = null;
  }
}
