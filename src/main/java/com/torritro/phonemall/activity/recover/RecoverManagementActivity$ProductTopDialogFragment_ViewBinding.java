/*
 * Binds the three view fields of RecoverManagementActivity.ProductTopDialogFragment to views found
 * by id in the fragment's inflated layout, and later clears them. The constructor fills the fields
 * and unbind nulls them. Calls must go in that order, with unbind run exactly once.
 */
package com.torritro.phonemall.activity.recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class RecoverManagementActivity$ProductTopDialogFragment_ViewBinding implements Unbinder {
	private RecoverManagementActivity.ProductTopDialogFragment target;

	@UiThread
	public RecoverManagementActivity$ProductTopDialogFragment_ViewBinding(RecoverManagementActivity.ProductTopDialogFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when an id is missing or its view has another class, so the
		// dialog layout must hold all three views with these types.
		target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
		target.btn_buy_now = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btn_buy_now'", Button.class);
		target.tv_product_top_charge_announce = Utils.findRequiredViewAsType(source, R.id.tv_product_top_charge_announce, "field 'tv_product_top_charge_announce'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		RecoverManagementActivity.ProductTopDialogFragment target = this.target;
		// Because target is nulled below, a second unbind finds null here and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btn_close = null;
		target.btn_buy_now = null;
		target.tv_product_top_charge_announce = null;
	}
}
