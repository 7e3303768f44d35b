/*
 * Binds the views of ReleaseBiddersFirstActivity's layout to fields on the activity, and routes
 * clicks on six option rows and the next-step button to the activity's single onClick(View). The
 * constructor looks up each view by id, casts it and stores it on the activity. For each clickable
 * view it also keeps its own reference, so unbind() can detach that view's listener later.
 * unbind() reverses all of this: it nulls every activity field, clears each listener and drops its
 * own references, and it may run only once per binding.
 */
package com.torritro.phonemall.activity.bidders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

/**
 * Implements ButterKnife's Unbinder; one instance serves one activity and holds on to it until
 * unbind() is called.
 */
public class ReleaseBiddersFirstActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which treats null as the sign that the bindings were already
     * cleared.
     */
    private ReleaseBiddersFirstActivity target;

    /**
     * The clickable views are kept here as well as on the activity, so unbind() can still remove
     * their listeners after it has nulled the activity's fields.
     */
    private View layoutBiddersBrandView;
    private View layoutStorageCapacityView;
    private View layoutBuyChannelView;
    private View layoutWarrantyView;
    private View layoutIfLogoutICloudView;
    private View layoutPhoneGradeView;
    private View btnNextStep1View;

    @UiThread
    public ReleaseBiddersFirstActivity_ViewBinding(ReleaseBiddersFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseBiddersFirstActivity_ViewBinding(final ReleaseBiddersFirstActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is missing from source or the view is not
        // of the given class; the quoted text names the field in that error.
        target.sv_if_new_phone = Utils.findRequiredViewAsType(source, R.id.sv_if_new_phone, "field 'sv_if_new_phone'", Switch.class);
        target.layout_isnot_new_phone = Utils.findRequiredViewAsType(source, R.id.layout_isnot_new_phone, "field 'layout_isnot_new_phone'", LinearLayout.class);
        target.tv_bidders_brand = Utils.findRequiredViewAsType(source, R.id.tv_bidders_brand, "field 'tv_bidders_brand'", TextView.class);
        target.tv_storage_capacity = Utils.findRequiredViewAsType(source, R.id.tv_storage_capacity, "field 'tv_storage_capacity'", TextView.class);
        target.tv_buy_channel = Utils.findRequiredViewAsType(source, R.id.tv_buy_channel, "field 'tv_buy_channel'", TextView.class);
        target.tv_warranty = Utils.findRequiredViewAsType(source, R.id.tv_warranty, "field 'tv_warranty'", TextView.class);
        target.tv_if_logout_iCloud = Utils.findRequiredViewAsType(source, R.id.tv_if_logout_iCloud, "field 'tv_if_logout_iCloud'", TextView.class);
        target.tv_phone_grade = Utils.findRequiredViewAsType(source, R.id.tv_phone_grade, "field 'tv_phone_grade'", TextView.class);

        // The clickable views take two steps, findRequiredView and then castView, so a single
        // lookup both fills the activity's field and receives the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_bidders_brand, "field 'layout_bidders_brand' and method 'onClick'");
        target.layout_bidders_brand = Utils.castView(view, R.id.layout_bidders_brand, "field 'layout_bidders_brand'", LinearLayout.class);
        layoutBiddersBrandView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its queued
        // re-enable, so a quick double tap reaches onClick only once. Every clickable view
        // forwards the tapped view, which lets onClick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_storage_capacity, "field 'layout_storage_capacity' and method 'onClick'");
        target.layout_storage_capacity = Utils.castView(view, R.id.layout_storage_capacity, "field 'layout_storage_capacity'", LinearLayout.class);
        layoutStorageCapacityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_buy_channel, "field 'layout_buy_channel' and method 'onClick'");
        target.layout_buy_channel = Utils.castView(view, R.id.layout_buy_channel, "field 'layout_buy_channel'", LinearLayout.class);
        layoutBuyChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_warranty, "field 'layout_warranty' and method 'onClick'");
        target.layout_warranty = Utils.castView(view, R.id.layout_warranty, "field 'layout_warranty'", LinearLayout.class);
        layoutWarrantyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_if_logout_iCloud, "field 'layout_if_logout_iCloud' and method 'onClick'");
        target.layout_if_logout_iCloud = Utils.castView(view, R.id.layout_if_logout_iCloud, "field 'layout_if_logout_iCloud'", LinearLayout.class);
        layoutIfLogoutICloudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_phone_grade, "field 'layout_phone_grade' and method 'onClick'");
        target.layout_phone_grade = Utils.castView(view, R.id.layout_phone_grade, "field 'layout_phone_grade'", LinearLayout.class);
        layoutPhoneGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The three text inputs get no listeners, so unbind() needs no saved reference for them.
        target.et_phone_imei_num = Utils.findRequiredViewAsType(source, R.id.et_phone_imei_num, "field 'et_phone_imei_num'", EditText.class);
        target.et_bidders_model = Utils.findRequiredViewAsType(source, R.id.et_bidders_model, "field 'et_bidders_model'", EditText.class);
        target.et_phone_color = Utils.findRequiredViewAsType(source, R.id.et_phone_color, "field 'et_phone_color'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_next_step1, "field 'btn_next_step1' and method 'onClick'");
        target.btn_next_step1 = Utils.castView(view, R.id.btn_next_step1, "field 'btn_next_step1'", Button.class);
        btnNextStep1View = view;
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
        // Copying target into a local before clearing the field lets the rest of the method null
        // the activity's views while the binding already reads as cleared. A second call finds
        // null and throws IllegalStateException.
        ReleaseBiddersFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from keeping references to its views after
        // unbinding.
        target.sv_if_new_phone = null;
        target.layout_isnot_new_phone = null;
        target.tv_bidders_brand = null;
        target.tv_storage_capacity = null;
        target.tv_buy_channel = null;
        target.tv_warranty = null;
        target.tv_if_logout_iCloud = null;
        target.tv_phone_grade = null;

        target.layout_bidders_brand = null;
        target.layout_storage_capacity = null;
        target.layout_buy_channel = null;
        target.layout_warranty = null;
        target.layout_if_logout_iCloud = null;
        target.layout_phone_grade = null;

        target.et_phone_imei_num = null;
        target.et_bidders_model = null;
        target.et_phone_color = null;

        target.btn_next_step1 = null;

        // Removing each listener drops the anonymous listener that captured target, so the views
        // no longer reach the activity.
        layoutBiddersBrandView.setOnClickListener(null);
        layoutBiddersBrandView = null;
        layoutStorageCapacityView.setOnClickListener(null);
        layoutStorageCapacityView = null;
        layoutBuyChannelView.setOnClickListener(null);
        layoutBuyChannelView = null;
        layoutWarrantyView.setOnClickListener(null);
        layoutWarrantyView = null;
        layoutIfLogoutICloudView.setOnClickListener(null);
        layoutIfLogoutICloudView = null;
        layoutPhoneGradeView.setOnClickListener(null);
        layoutPhoneGradeView = null;
        btnNextStep1View.setOnClickListener(null);
        btnNextStep1View = null;
    }
}
