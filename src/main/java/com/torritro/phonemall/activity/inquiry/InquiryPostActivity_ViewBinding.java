/*
 * Binds the activity's annotated view fields to the views in its layout, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root and passes it to
 * the two-argument constructor, which looks up each id. unbind may run only once per binding.
 */
package com.torritro.phonemall.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class InquiryPostActivity_ViewBinding implements Unbinder {
    private InquiryPostActivity target;

    @UiThread
    public InquiryPostActivity_ViewBinding(InquiryPostActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryPostActivity_ViewBinding(InquiryPostActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // field description string is used in that error message.
        target.tv_inquiry_brand = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_brand, "field 'tv_inquiry_brand'", TextView.class);
        target.tv_inquiry_category = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_category, "field 'tv_inquiry_category'", TextView.class);
        target.tv_inquiry_memory = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_memory, "field 'tv_inquiry_memory'", TextView.class);
        target.tv_inquiry_price = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_price, "field 'tv_inquiry_price'", TextView.class);
        target.et_inquiry_model = Utils.findRequiredViewAsType(source, R.id.et_inquiry_model, "field 'et_inquiry_model'", EditText.class);
        target.et_inquiry_count = Utils.findRequiredViewAsType(source, R.id.et_inquiry_count, "field 'et_inquiry_count'", EditText.class);
        target.tv_inquiry_color = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_color, "field 'tv_inquiry_color'", TextView.class);
        target.tv_inquiry_hours = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_hours, "field 'tv_inquiry_hours'", TextView.class);
        target.et_inquiry_condition = Utils.findRequiredViewAsType(source, R.id.et_inquiry_condition, "field 'et_inquiry_condition'", EditText.class);
        target.et_inquiry_remarks = Utils.findRequiredViewAsType(source, R.id.et_inquiry_remarks, "field 'et_inquiry_remarks'", EditText.class);
        target.et_inquiry_user_name = Utils.findRequiredViewAsType(source, R.id.et_inquiry_user_name, "field 'et_inquiry_user_name'", EditText.class);
        target.et_inquiry_user_tel = Utils.findRequiredViewAsType(source, R.id.et_inquiry_user_tel, "field 'et_inquiry_user_tel'", EditText.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryPostActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks this binding as cleared before the view fields are
        // set to null.
        this.target = null;

        target.tv_inquiry_brand = null;
        target.tv_inquiry_category = null;
        target.tv_inquiry_memory = null;
        target.tv_inquiry_price = null;
        target.et_inquiry_model = null;
        target.et_inquiry_count = null;
        target.tv_inquiry_color = null;
        target.tv_inquiry_hours = null;
        target.et_inquiry_condition = null;
        target.et_inquiry_remarks = null;
        target.et_inquiry_user_name = null;
        target.et_inquiry_user_tel = null;
        target.btn_confirm = null;
    }
}
