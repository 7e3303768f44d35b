/*
 * Connects the views of an OrderEvaluateActivity layout to its fields and sends clicks on the
 * confirm button to the activity's onClick, and unbind later clears them. The one-argument
 * constructor searches the window's decor view, so it only works once the activity's content view
 * has been set. unbind may run once; a second call throws IllegalStateException.
 */
package com.torritro.phonemall.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyRatingBar;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  /**
   * Holds the confirm button so that unbind can remove its click listener after the activity's
   * fields are nulled.
   */
  private View view2131296464;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'ratingBar1'", MyRatingBar.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
    target.evaluate_text = Utils.findRequiredViewAsType(source, R.id.order_evaluate_text, "field 'evaluate_text'", EditText.class);
    // The confirm button needs both a typed field and a listener, so it is looked up once as a
    // plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.confirm_btn, "field 'submit'", Button.class);
    view2131296464 = view;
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
    OrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the null check above.
    this.target = null;

    target.ratingBar1 = null;
    target.picGv = null;
    target.evaluate_text = null;
    target.submit = null;

    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
