/*
 * Binds OrderApplyComplaintActivity's view fields by id and routes clicks on three views to its
 * OnClick method. The constructors must run on the UI thread before initVoid reads the fields.
 * unbind nulls the fields and removes the click listeners, and it may run only once.
 */
package com.torritro.phonemall.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyListView;

public class OrderApplyComplaintActivity_ViewBinding implements Unbinder {
  private OrderApplyComplaintActivity target;

  /**
   * This and the next two fields hold the clicked views, so unbind can detach their listeners
   * after the activity's references are cleared.
   */
  private View view2131297406;

  private View view2131296333;

  private View view2131296464;

  @UiThread
  public OrderApplyComplaintActivity_ViewBinding(OrderApplyComplaintActivity target) {
    // Searches the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderApplyComplaintActivity_ViewBinding(final OrderApplyComplaintActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view's class does not match. The quoted name
    // is used in that message.
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'mlistview'", MyListView.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
    target.apply_complaint_type = Utils.findRequiredViewAsType(source, R.id.apply_complaint_type, "field 'apply_complaint_type'", TextView.class);
    target.add_name = Utils.findRequiredViewAsType(source, R.id.order_detail_address_name, "field 'add_name'", TextView.class);
    target.add_tel = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tel, "field 'add_tel'", TextView.class);
    target.add_add = Utils.findRequiredViewAsType(source, R.id.order_detail_address_add, "field 'add_add'", TextView.class);
    target.order_complaint_text = Utils.findRequiredViewAsType(source, R.id.order_complaint_text, "field 'order_complaint_text'", EditText.class);
    // to_address is both a bound field and a click source, so its view is found once, then cast to
    // RelativeLayout and given a listener.
    view = Utils.findRequiredView(source, R.id.to_address, "field 'to_address' and method 'OnClick'");
    target.to_address = Utils.castView(view, R.id.to_address, "field 'to_address'", RelativeLayout.class);
    view2131297406 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. This keeps a double tap from starting two actions, such as two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // apply_complaint_lly has no field. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.apply_complaint_lly, "method 'OnClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderApplyComplaintActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistview = null;
    target.picGv = null;
    target.apply_complaint_type = null;
    target.add_name = null;
    target.add_tel = null;
    target.add_add = null;
    target.order_complaint_text = null;
    target.to_address = null;

    // Removing each listener breaks the path from the view back to the activity. The stored view
    // is then dropped.
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
