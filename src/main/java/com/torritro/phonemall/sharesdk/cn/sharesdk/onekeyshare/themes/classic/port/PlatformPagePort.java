/*
 * Portrait variant of the classic share platform page. It asks for sensor-driven portrait
 * orientation before the base page's onCreate runs. It also makes the base page fill its platform
 * grid through the portrait adapter.
 */
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.port;

import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage{
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}
	
	@Override
	public void onCreate() {
		// The orientation request comes first, so the base setup in super.onCreate runs with
		// portrait already requested.
		requestSensorPortraitOrientation();
		
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformList) {
		return new PlatformPageAdapterPort(this, platformList);
	}
}
