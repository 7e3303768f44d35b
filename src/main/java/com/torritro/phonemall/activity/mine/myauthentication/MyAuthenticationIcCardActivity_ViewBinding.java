/*
 * Binds the ID-card activity's views to its fields and routes clicks from the two image containers
 * and the confirm button to the activity's onClick, then undoes all of it in unbind. The
 * two-argument constructor looks up each id under a source view and fails with the quoted field
 * description if a view is missing or has the wrong type. The one-argument form uses the window's
 * decor view as that source. The three clickable views are also kept here, so unbind can still
 * detach their listeners after it has cleared the target's fields.
 */
package com.torritro.phonemall.activity.mine.myauthentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class MyAuthenticationIcCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds null and throws.
   */
  private MyAuthenticationIcCardActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove the listeners.
   */
  private View lly01View;
  private View lly02View;
  private View confirmBtnView;

  @UiThread
  public MyAuthenticationIcCardActivity_ViewBinding(MyAuthenticationIcCardActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthenticationIcCardActivity_ViewBinding(final MyAuthenticationIcCardActivity target,
      View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.authentication_iccard_name, "field 'name'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.authentication_iccard_num, "field 'number'", EditText.class);
    target.card_error_txt = Utils.findRequiredViewAsType(source, R.id.card_error_txt, "field 'card_error_txt'", TextView.class);
    target.addimg01 = Utils.findRequiredViewAsType(source, R.id.authentication_addimg_01, "field 'addimg01'", ImageView.class);
    target.addimg02 = Utils.findRequiredViewAsType(source, R.id.authentication_addimg_02, "field 'addimg02'", ImageView.class);
    target.addimgtag01 = Utils.findRequiredViewAsType(source, R.id.authentication_addimg_tag01, "field 'addimgtag01'", TextView.class);
    target.addimgtag02 = Utils.findRequiredViewAsType(source, R.id.authentication_addimg_tag02, "field 'addimgtag02'", TextView.class);
    target.cardimg01 = Utils.findRequiredViewAsType(source, R.id.authentication_img_01, "field 'cardimg01'", ImageView.class);
    target.cardimg02 = Utils.findRequiredViewAsType(source, R.id.authentication_img_02, "field 'cardimg02'", ImageView.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.authentication_lly_01, "field 'lly01' and method 'onClick'");
    target.lly01 = Utils.castView(view, R.id.authentication_lly_01, "field 'lly01'", LinearLayout.class);
    lly01View = view;
    // After one click, ButterKnife's debouncing listener ignores clicks on any debounced view
    // until a reset it posts to the main thread has run, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_lly_02, "field 'lly02' and method 'onClick'");
    target.lly02 = Utils.castView(view, R.id.authentication_lly_02, "field 'lly02'", LinearLayout.class);
    lly02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'onClick'");
    target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
    confirmBtnView = view;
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
    // Copying to a local and nulling the field first makes a repeat call fail at once instead of
    // clearing twice.
    MyAuthenticationIcCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.number = null;
    target.card_error_txt = null;
    target.addimg01 = null;
    target.addimg02 = null;
    target.addimgtag01 = null;
    target.addimgtag02 = null;
    target.cardimg01 = null;
    target.cardimg02 = null;
    target.lly01 = null;
    target.lly02 = null;
    target.confirm_btn = null;

    // Each listener captures the final target, so removing it drops the view's reference back to
    // the activity.
    lly01View.setOnClickListener(null);
    lly01View = null;
    lly02View.setOnClickListener(null);
    lly02View = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
