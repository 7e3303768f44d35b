/*
 * Binds ReleaseBiddersFourthActivity's description field, photo grid and next button, and routes
 * clicks on the button to the activity's onClick(View). The button is also kept here, so unbind()
 * can detach its listener after nulling the activity's three fields; a second call to unbind()
 * throws.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.AddPhotoView;

public class ReleaseBiddersFourthActivity_ViewBinding implements Unbinder {
    private ReleaseBiddersFourthActivity target;

    private View btnNextStep4View;

    @UiThread
    public ReleaseBiddersFourthActivity_ViewBinding(ReleaseBiddersFourthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseBiddersFourthActivity_ViewBinding(final ReleaseBiddersFourthActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type.
        target.et_product_description = Utils.findRequiredViewAsType(source, R.id.et_product_description, "field 'et_product_description'", EditText.class);
        target.gv_bidders_image = Utils.findRequiredViewAsType(source, R.id.gv_bidders_image, "field 'gv_bidders_image'", AddPhotoView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next_step4, "field 'btn_next_step4' and method 'onClick'");
        target.btn_next_step4 = Utils.castView(view, R.id.btn_next_step4, "field 'btn_next_step4'", Button.class);
        btnNextStep4View = view;
        // The debouncing listener drops a second tap until the main thread re-enables clicks, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseBiddersFourthActivity target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_product_description = null;
        target.gv_bidders_image = null;

        target.btn_next_step4 = null;

        btnNextStep4View.setOnClickListener(null);
        btnNextStep4View = null;
    }
}
