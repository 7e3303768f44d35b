/*
 * Binds AddMyVideoActivity's fields to the views in its layout. Each view is found by id, cast to
 * the field's type and stored on the activity. Clicks on the category row, the price row and the
 * confirm button are routed to target.OnClick. unbind undoes all of this: it clears the fields and
 * listeners and refuses a second call.
 */
package com.torritro.phonemall.activity.mine.myvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class AddMyVideoActivity_ViewBinding implements Unbinder {
  private AddMyVideoActivity target;

  /**
   * These three views are kept so that unbind can remove their click listeners.
   */
  private View categoryLyView;

  private View priceLyView;

  private View confirmBtnView;

  @UiThread
  public AddMyVideoActivity_ViewBinding(AddMyVideoActivity target) {
    // Searches the whole window, so the layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyVideoActivity_ViewBinding(final AddMyVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field concerned.
    target.myvideo_name = Utils.findRequiredViewAsType(source, R.id.myvideo_name, "field 'myvideo_name'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.add_img_del, "field 'cancel'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.add_img_img, "field 'img'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.pic_add_ly, "field 'add'", LinearLayout.class);
    target.imgry = Utils.findRequiredViewAsType(source, R.id.pic_ry, "field 'imgry'", RelativeLayout.class);
    target.category_txt = Utils.findRequiredViewAsType(source, R.id.video_category, "field 'category_txt'", TextView.class);
    // Each clickable view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.video_category_ly, "field 'category_ly' and method 'OnClick'");
    target.category_ly = Utils.castView(view, R.id.video_category_ly, "field 'category_ly'", LinearLayout.class);
    categoryLyView = view;
    // The debouncing listener ignores another click that arrives before the first one has been
    // handled, so a double tap on confirm does not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_price_ly, "field 'price_ly' and method 'OnClick'");
    target.price_ly = Utils.castView(view, R.id.video_price_ly, "field 'price_ly'", LinearLayout.class);
    priceLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.pricetext = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'pricetext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.add_img_text = Utils.findRequiredViewAsType(source, R.id.add_img_text, "field 'add_img_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyVideoActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myvideo_name = null;
    target.cancel = null;
    target.img = null;
    target.add = null;
    target.imgry = null;
    target.category_txt = null;
    target.category_ly = null;
    target.price_ly = null;
    target.pricetext = null;
    target.confirm_btn = null;
    target.add_img_text = null;

    // The listeners are removed so that the views no longer hold a reference to the activity.
    categoryLyView.setOnClickListener(null);
    categoryLyView = null;
    priceLyView.setOnClickListener(null);
    priceLyView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
