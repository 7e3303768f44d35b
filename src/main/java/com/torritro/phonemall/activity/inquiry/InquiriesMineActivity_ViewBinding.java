/*
 * Finds InquiriesMineActivity's tab strip and view pager by id under a root view, and clears both
 * fields on unbind. Each lookup throws if its id is missing or the view has another type, and a
 * second unbind throws.
 */
package com.torritro.phonemall.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class InquiriesMineActivity_ViewBinding implements Unbinder {
    private InquiriesMineActivity target;

    @UiThread
    public InquiriesMineActivity_ViewBinding(InquiriesMineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiriesMineActivity_ViewBinding(InquiriesMineActivity target, View source) {
        this.target = target;

        target.tab_inquiry = Utils.findRequiredViewAsType(source, R.id.tab_inquiry, "field 'tab_inquiry'", TabLayout.class);
        target.vp_inquiry = Utils.findRequiredViewAsType(source, R.id.vp_inquiry, "field 'vp_inquiry'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiriesMineActivity target = this.target;
        // The target is cleared before the fields, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_inquiry = null;
        target.vp_inquiry = null;
    }
}
