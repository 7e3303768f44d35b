/*
 * Connects BidPayActivity's annotated view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup throws if its id is missing or the view has another type, so the
 * layout must hold every listed id. After unbind the fields are null, so the activity must not
 * touch them, and a second unbind throws.
 */
package com.torritro.phonemall.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.AddPhotoView;

public class BidPayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private BidPayActivity target;

    @UiThread
    public BidPayActivity_ViewBinding(BidPayActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidPayActivity_ViewBinding(BidPayActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error message if the lookup fails;
        // payMethodView has no line here because it is built in code.
        target.ll_bid_pay_content = Utils.findRequiredViewAsType(source, R.id.ll_bid_pay_content, "field 'll_bid_pay_content'", LinearLayout.class);
        target.ll_address_choose = Utils.findRequiredViewAsType(source, R.id.ll_address_choose, "field 'll_address_choose'", LinearLayout.class);
        target.tv_address_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_address_contact_name, "field 'tv_address_contact_name'", TextView.class);
        target.tv_address_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_address_phone_number, "field 'tv_address_phone_number'", TextView.class);
        target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
        target.tv_inquiry_title = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_title, "field 'tv_inquiry_title'", TextView.class);
        target.tv_inquiry_price_range = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_price_range, "field 'tv_inquiry_price_range'", TextView.class);
        target.tv_inquiry_des = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_des, "field 'tv_inquiry_des'", TextView.class);
        target.iv_bid_seller_logo = Utils.findRequiredViewAsType(source, R.id.iv_bid_seller_logo, "field 'iv_bid_seller_logo'", ImageView.class);
        target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", ImageView.class);
        target.iv_bao = Utils.findRequiredViewAsType(source, R.id.iv_bao, "field 'iv_bao'", ImageView.class);
        target.iv_qi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'iv_qi'", ImageView.class);
        target.tv_bid_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_bid_seller_name, "field 'tv_bid_seller_name'", TextView.class);
        target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.tv_bid_price = Utils.findRequiredViewAsType(source, R.id.tv_bid_price, "field 'tv_bid_price'", TextView.class);
        target.tv_bid_des = Utils.findRequiredViewAsType(source, R.id.tv_bid_des, "field 'tv_bid_des'", TextView.class);
        target.gv_bid_image = Utils.findRequiredViewAsType(source, R.id.gv_bid_image, "field 'gv_bid_image'", AddPhotoView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_go_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before the fields are, so a second call finds null and
        // throws instead of clearing twice.
        BidPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the activity no longer holds references to the layout's views.
        target.ll_bid_pay_content = null;
        target.ll_address_choose = null;
        target.tv_address_contact_name = null;
        target.tv_address_phone_number = null;
        target.tv_address_detail = null;
        target.tv_inquiry_title = null;
        target.tv_inquiry_price_range = null;
        target.tv_inquiry_des = null;
        target.iv_bid_seller_logo = null;
        target.iv_you = null;
        target.iv_bao = null;
        target.iv_qi = null;
        target.tv_bid_seller_name = null;
        target.tv_choose = null;
        target.tv_contact = null;
        target.tv_more = null;
        target.tv_bid_price = null;
        target.tv_bid_des = null;
        target.gv_bid_image = null;
        target.tv_total_amount = null;
        target.tv_go_to_pay = null;
    }
}
