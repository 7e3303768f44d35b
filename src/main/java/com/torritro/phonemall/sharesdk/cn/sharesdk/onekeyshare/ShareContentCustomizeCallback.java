/*
 * Receives a Platform and its ShareParams so an implementation can adjust the params for that
 * platform.
 */
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public abstract void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
