/*
 * Extends the base pull-refresh binding for IntegralListActivity. The base constructor binds the
 * inherited views first, then this class routes recharge_record_llt clicks to OnClick. unbind
 * clears this class's listener before letting the base clear the rest.
 */
package com.torritro.phonemall.activity.mine.integral;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.RxBasePullRefreshActivity_ViewBinding;

public class IntegralListActivity_ViewBinding extends RxBasePullRefreshActivity_ViewBinding {
    /**
     * Null after unbind, which makes a second unbind throw before the base is touched.
     */
    private IntegralListActivity target;

    private View rechargeRecordLltView;

    @UiThread
    public IntegralListActivity_ViewBinding(IntegralListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralListActivity_ViewBinding(final IntegralListActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recharge_record_llt, "method 'OnClick'");
        rechargeRecordLltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        rechargeRecordLltView.setOnClickListener(null);
        rechargeRecordLltView = null;

        // Called last, so the base clears its bindings only after this level's listener is
        // removed.
        super.unbind();
    }
}
