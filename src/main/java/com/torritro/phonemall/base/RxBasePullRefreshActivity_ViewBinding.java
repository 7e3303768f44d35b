/*
 * Looks up the two list views by id in the source view and stores them in the target's fields;
 * unbind sets them back to null.
 */
package com.torritro.phonemall.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

/**
 * Binds the two views every pull-refresh list shares. Subclass bindings extend this and call
 * super.unbind() last.
 */
public class RxBasePullRefreshActivity_ViewBinding implements Unbinder {
    private RxBasePullRefreshActivity target;

    @UiThread
    public RxBasePullRefreshActivity_ViewBinding(RxBasePullRefreshActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the quoted field in the message.
        target.base_refresh_rec = Utils.findRequiredViewAsType(source, R.id.base_refresh_rec, "field 'base_refresh_rec'", RecyclerView.class);
        target.base_refresh_srfl = Utils.findRequiredViewAsType(source, R.id.base_refresh_srfl, "field 'base_refresh_srfl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RxBasePullRefreshActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the target so the binding keeps no reference to the activity.
        this.target = null;

        // Nulling the fields releases the views once the screen is destroyed.
        target.base_refresh_rec = null;
        target.base_refresh_srfl = null;
    }
}
