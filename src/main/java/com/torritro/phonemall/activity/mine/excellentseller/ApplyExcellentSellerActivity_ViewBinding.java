/*
 * Connects ApplyExcellentSellerActivity to its layout. The constructor finds the intro WebView and
 * the apply button under a root view, and routes the button's clicks to the activity's OnClick.
 * unbind later drops those references. The one-argument constructor uses the activity's decor view
 * as the root.
 */
package com.torritro.phonemall.activity.mine.excellentseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class ApplyExcellentSellerActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. It is null afterwards, which marks the binding as cleared.
     */
    private ApplyExcellentSellerActivity target;

    private View applyForExcellentSellerBtn;

    @UiThread
    public ApplyExcellentSellerActivity_ViewBinding(ApplyExcellentSellerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyExcellentSellerActivity_ViewBinding(final ApplyExcellentSellerActivity target, View source) {
        this.target = target;

        target.excellent_intro_web = Utils.findRequiredViewAsType(source, R.id.excellent_intro_web, "field 'excellent_intro_web'", WebView.class);
        View view;
        // Both lookups fail at bind time if the layout lacks the id, so an id must be renamed here
        // and in the layout together.
        view = Utils.findRequiredView(source, R.id.apply_for_excellent_seller_btn, "method 'OnClick'");
        applyForExcellentSellerBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyExcellentSellerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.excellent_intro_web = null;

        // Removing the listener stops the button's click handler from keeping the activity
        // reachable after unbind.
        applyForExcellentSellerBtn.setOnClickListener(null);
        applyForExcellentSellerBtn = null;
    }
}
