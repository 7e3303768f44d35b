/*
 * Connects ShopServiceActivity to its layout. It looks up the shop header views by id into the
 * activity's fields and routes clicks on tv_contact_shop to target.OnClick() through a debouncing
 * listener. unbind() reverses this: it clears the fields and the listener and then lets the parent
 * class clear the inherited bindings.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.RxBasePullRefreshActivity_ViewBinding;

public class ShopServiceActivity_ViewBinding extends RxBasePullRefreshActivity_ViewBinding {
    private ShopServiceActivity target;

    /**
     * Keeps the contact view so unbind can remove its click listener.
     */
    private View view2131297499;

    @UiThread
    public ShopServiceActivity_ViewBinding(ShopServiceActivity target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopServiceActivity_ViewBinding(final ShopServiceActivity target, View source) {
        // The parent class binds the inherited pull-refresh views first.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
        target.ping_img = Utils.findRequiredViewAsType(source, R.id.ping_img, "field 'ping_img'", ImageView.class);
        target.bao_img = Utils.findRequiredViewAsType(source, R.id.bao_img, "field 'bao_img'", ImageView.class);
        target.qi_img = Utils.findRequiredViewAsType(source, R.id.qi_img, "field 'qi_img'", ImageView.class);
        target.shi_img = Utils.findRequiredViewAsType(source, R.id.shi_img, "field 'shi_img'", ImageView.class);
        target.shang_img = Utils.findRequiredViewAsType(source, R.id.shang_img, "field 'shang_img'", ImageView.class);
        target.shop_name_txt = Utils.findRequiredViewAsType(source, R.id.shop_name_txt, "field 'shop_name_txt'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_contact_shop, "method 'OnClick'");
        view2131297499 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts at most
        // one chat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopServiceActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shop_img = null;
        target.ping_img = null;
        target.bao_img = null;
        target.qi_img = null;
        target.shi_img = null;
        target.shang_img = null;
        target.shop_name_txt = null;

        // Removing the listener means the view no longer refers back to the activity.
        view2131297499.setOnClickListener(null);
        view2131297499 = null;

        super.unbind();
    }
}
