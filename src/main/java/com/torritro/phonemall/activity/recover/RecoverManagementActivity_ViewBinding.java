/*
 * Binds the activity's one drop-down menu field to its view and clears it on unbind. The once-only
 * rule holds here too, because the nulled target makes a second unbind throw.
 */
package com.torritro.phonemall.activity.recover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.yyydjk.library.DropDownMenu;

public class RecoverManagementActivity_ViewBinding implements Unbinder {
	private RecoverManagementActivity target;

	@UiThread
	public RecoverManagementActivity_ViewBinding(RecoverManagementActivity target) {
		// With no source given, the lookup starts from the window's decor view, so the activity's
		// content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RecoverManagementActivity_ViewBinding(RecoverManagementActivity target, View source) {
		this.target = target;

		target.drop_down_menu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'drop_down_menu'", DropDownMenu.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		RecoverManagementActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.drop_down_menu = null;
	}
}
