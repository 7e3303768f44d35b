/*
 * Connects PresentActivity's annotated fields and click handlers to views in the inflated layout.
 * The constructor looks up each required view by id, assigns it to the activity field, and
 * attaches debounced listeners to the confirm button and the two account rows. unbind undoes this
 * once, clearing the fields and listeners; RechargeActivity_ViewBinding extends this class and
 * calls it from its own unbind.
 */
package com.torritro.phonemall.activity.mine.mywallet;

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

public class PresentActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is set to null on the first unbind, which
     * marks the binding as cleared.
     */
    private PresentActivity target;
    /**
     * These views are kept only so unbind can remove the listeners attached here.
     */
    private View confirmBtnView;
    private View aliPayView;
    private View bankCardView;

    @UiThread
    public PresentActivity_ViewBinding(PresentActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PresentActivity_ViewBinding(final PresentActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws an exception naming the field and method if the id is missing
        // from the layout, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
        target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
        confirmBtnView = view;
        // Debounced listener: taps that arrive before the listener re-enables on the next frame
        // are ignored, so a fast double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
        target.current_balance_llt = Utils.findRequiredViewAsType(source, R.id.current_balance_llt, "field 'current_balance_llt'", LinearLayout.class);
        target.current_balance_line = Utils.findRequiredView(source, R.id.current_balance_line, "field 'current_balance_line'");
        view = Utils.findRequiredView(source, R.id.ali_pay_llt, "field 'ali_pay_llt' and method 'OnClick'");
        target.ali_pay_llt = Utils.castView(view, R.id.ali_pay_llt, "field 'ali_pay_llt'", LinearLayout.class);
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both account rows call OnClick(View), which switches on the view id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_card_llt, "field 'bank_card_llt' and method 'OnClick'");
        target.bank_card_llt = Utils.castView(view, R.id.bank_card_llt, "field 'bank_card_llt'", LinearLayout.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.blance_txt = Utils.findRequiredViewAsType(source, R.id.blance_txt, "field 'blance_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PresentActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm_btn = null;
        target.money_edit = null;
        target.current_balance_llt = null;
        target.current_balance_line = null;
        target.ali_pay_llt = null;
        target.bank_card_llt = null;
        target.blance_txt = null;
        // Removing the listeners drops the anonymous classes' references to the activity.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
    }
}
