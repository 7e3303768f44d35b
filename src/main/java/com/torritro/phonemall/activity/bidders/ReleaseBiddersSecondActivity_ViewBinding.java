/*
 * Connects ReleaseBiddersSecondActivity's annotated fields to the views with matching ids and
 * sends clicks on the type row, the release-time row and the next button to the activity's
 * onClick. The activity's onClick tells the three apart by the clicked view's id. unbind reverses
 * this by clearing the fields and the three listeners, and it may be called only once per binding.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ReleaseBiddersSecondActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ReleaseBiddersSecondActivity target;

  /**
   * Views that receive click listeners are kept here so unbind can detach those listeners.
   */
  private View layoutBiddersTypeView;

  private View layoutReleaseTimeView;

  private View btnNextStep2View;

  /**
   * Searches the window's decor view, so this works only after the activity's content view has
   * been set.
   */
  @UiThread
  public ReleaseBiddersSecondActivity_ViewBinding(ReleaseBiddersSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseBiddersSecondActivity_ViewBinding(final ReleaseBiddersSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text only names the field in that error.
    target.tv_bidders_type = Utils.findRequiredViewAsType(source, R.id.tv_bidders_type, "field 'tv_bidders_type'", TextView.class);
    target.tv_release_time = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tv_release_time'", TextView.class);
    // findRequiredView is used on its own here because this view is needed both as a field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.layout_bidders_type, "field 'layout_bidders_type' and method 'onClick'");
    target.layout_bidders_type = Utils.castView(view, R.id.layout_bidders_type, "field 'layout_bidders_type'", LinearLayout.class);
    layoutBiddersTypeView = view;
    // DebouncingOnClickListener drops repeated rapid clicks, then passes the clicked view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the type row: the field is cast, the view is kept for unbind, and clicks go
    // to onClick.
    view = Utils.findRequiredView(source, R.id.layout_release_time, "field 'layout_release_time' and method 'onClick'");
    target.layout_release_time = Utils.castView(view, R.id.layout_release_time, "field 'layout_release_time'", LinearLayout.class);
    layoutReleaseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bidders_title = Utils.findRequiredViewAsType(source, R.id.et_bidders_title, "field 'et_bidders_title'", EditText.class);
    target.et_starting_price = Utils.findRequiredViewAsType(source, R.id.et_starting_price, "field 'et_starting_price'", EditText.class);
    target.et_price_spike = Utils.findRequiredViewAsType(source, R.id.et_price_spike, "field 'et_price_spike'", EditText.class);
    target.et_price_increase = Utils.findRequiredViewAsType(source, R.id.et_price_increase, "field 'et_price_increase'", EditText.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    // The next button follows the same pattern, and its clicks trigger validation in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_next_step2, "field 'btn_next_step2' and method 'onClick'");
    target.btn_next_step2 = Utils.castView(view, R.id.btn_next_step2, "field 'btn_next_step2'", Button.class);
    btnNextStep2View = view;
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
    ReleaseBiddersSecondActivity target = this.target;
    // Calling unbind a second time throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer references the destroyed views.
    target.tv_bidders_type = null;
    target.tv_release_time = null;
    target.layout_bidders_type = null;
    target.layout_release_time = null;
    target.et_bidders_title = null;
    target.et_starting_price = null;
    target.et_price_spike = null;
    target.et_price_increase = null;
    target.et_contact_name = null;
    target.et_contact_phone = null;
    target.btn_next_step2 = null;

    // Listeners are removed because each one captures target; without this the views would keep
    // the activity reachable.
    layoutBiddersTypeView.setOnClickListener(null);
    layoutBiddersTypeView = null;
    layoutReleaseTimeView.setOnClickListener(null);
    layoutReleaseTimeView = null;
    btnNextStep2View.setOnClickListener(null);
    btnNextStep2View = null;
  }
}
