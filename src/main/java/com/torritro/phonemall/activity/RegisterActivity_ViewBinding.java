/*
 * Binds RegisterActivity's eight view fields from a source view and routes taps on the get-code
 * text, the register button and the back image to the activity's OnClick. Each tap goes through a
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can remove
 * their listeners after nulling the view fields, and unbind throws if it is called twice.
 */
package com.torritro.phonemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These three fields hold the clickable views so that unbind can detach their listeners; each
     * is set once in the constructor.
     */
    private View view2131296577;
    private View view2131296362;
    private View view2131297225;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
        target.code_edit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'code_edit'", EditText.class);
        target.pass_edit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'pass_edit'", EditText.class);
        // findRequiredView followed by castView is used because this view is both a field and a
        // click target, so it is needed as a plain View too.
        view = Utils.findRequiredView(source, R.id.get_code_txt, "field 'get_code_txt' and method 'OnClick'");
        target.get_code_txt = Utils.castView(view, R.id.get_code_txt, "field 'get_code_txt'", TextView.class);
        view2131296577 = view;
        // DebouncingOnClickListener ignores further taps that arrive before the main thread has
        // run again, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.agreement_check = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'agreement_check'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'OnClick'");
        target.register_btn = Utils.castView(view, R.id.register_btn, "field 'register_btn'", Button.class);
        view2131297225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.register_title = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'register_title'", TextView.class);
        target.agreement_llt = Utils.findRequiredViewAsType(source, R.id.agreement_llt, "field 'agreement_llt'", LinearLayout.class);
        // back_img has no field in the activity; it is looked up only to attach the click route.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'OnClick'");
        view2131296362 = view;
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
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone_edit = null;
        target.code_edit = null;
        target.pass_edit = null;
        target.get_code_txt = null;
        target.agreement_check = null;
        target.register_btn = null;
        target.register_title = null;
        target.agreement_llt = null;

        // Removing the listeners means the views no longer reach the activity through them after
        // unbinding.
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
    }
}
