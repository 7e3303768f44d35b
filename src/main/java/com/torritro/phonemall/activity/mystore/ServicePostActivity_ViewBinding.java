/*
 * Binds seven views of ServicePostActivity to its fields by view id. The constructor uses the
 * window's decor view as the source by default and throws if a view is absent or of another type.
 * unbind hands the fields back as null and may be called only once; a second call throws because
 * target is already cleared.
 */
package com.torritro.phonemall.activity.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.AddPhotoView;

public class ServicePostActivity_ViewBinding implements Unbinder {
  private ServicePostActivity target;

  @UiThread
  public ServicePostActivity_ViewBinding(ServicePostActivity target) {
    // Delegates with the activity's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePostActivity_ViewBinding(ServicePostActivity target, View source) {
    this.target = target;

    // Each lookup's description string names the field in the error raised when the view cannot be
    // bound.
    target.et_service_title = Utils.findRequiredViewAsType(source, R.id.et_service_title, "field 'et_service_title'", EditText.class);
    target.et_service_price = Utils.findRequiredViewAsType(source, R.id.et_service_price, "field 'et_service_price'", EditText.class);
    target.tv_repair_type = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tv_repair_type'", TextView.class);
    target.tv_repair_brand = Utils.findRequiredViewAsType(source, R.id.tv_repair_brand, "field 'tv_repair_brand'", TextView.class);
    target.gv_service_image = Utils.findRequiredViewAsType(source, R.id.gv_service_image, "field 'gv_service_image'", AddPhotoView.class);
    target.et_service_des = Utils.findRequiredViewAsType(source, R.id.et_service_des, "field 'et_service_des'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePostActivity target = this.target;
    // A null target means unbind already ran, so repeating it is treated as an illegal state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_service_title = null;
    target.et_service_price = null;
    target.tv_repair_type = null;
    target.tv_repair_brand = null;
    target.gv_service_image = null;
    target.et_service_des = null;
    target.btn_confirm = null;
  }
}
