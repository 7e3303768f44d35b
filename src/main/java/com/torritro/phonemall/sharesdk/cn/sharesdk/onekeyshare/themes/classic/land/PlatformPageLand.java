/*
 * Landscape variant of the classic platform page: on creation it requests sensor-driven landscape
 * orientation, and it supplies a landscape adapter for the platforms.
 */
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.land;

import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		// Requested before super.onCreate so the orientation is set before the parent's creation
		// steps run.
		requestSensorLandscapeOrientation();
		super.onCreate();
	}

	/**
	 * Returns a PlatformPageAdapterLand bound to this page and the given platforms.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterLand(this, platforms);
	}
}
