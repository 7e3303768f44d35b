/*
 * Binds RechargeActivity by running the parent binding first and then setting a new debounced
 * listener on the confirm button, which replaces the parent's listener on the same view. unbind
 * clears this layer and then calls the parent's unbind.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class RechargeActivity_ViewBinding extends PresentActivity_ViewBinding {
    private RechargeActivity target;
    private View confirmBtnView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        super(target,source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClick'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Checks and clears its own target before the parent's unbind, which does the same check
        // on its separate target field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        super.unbind();
    }
}
