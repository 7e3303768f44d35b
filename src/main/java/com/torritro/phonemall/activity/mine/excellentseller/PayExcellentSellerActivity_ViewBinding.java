/*
 * Connects PayExcellentSellerActivity to its layout. The constructor looks up the confirm button
 * and the price text under a root view and routes the button's clicks to the activity's OnClick.
 * unbind reverses this.
 */
package com.torritro.phonemall.activity.mine.excellentseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class PayExcellentSellerActivity_ViewBinding implements Unbinder {
    private PayExcellentSellerActivity target;

    /**
     * Kept apart from target.confirm_btn so unbind can still remove the listener after the
     * activity fields are nulled.
     */
    private View confirmBtnView;

    @UiThread
    public PayExcellentSellerActivity_ViewBinding(PayExcellentSellerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayExcellentSellerActivity_ViewBinding(final PayExcellentSellerActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. castView fails if the view under
        // this id is not a Button.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'OnClick'");
        target.confirm_btn = Utils.castView(view, R.id.confirm_btn, "field 'confirm_btn'", Button.class);
        confirmBtnView = view;
        // Rapid repeat clicks are filtered out before they reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        target.excellent_monty_txt = Utils.findRequiredViewAsType(source, R.id.excellent_monty_txt, "field 'excellent_monty_txt'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayExcellentSellerActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm_btn = null;
        target.excellent_monty_txt = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
