/*
 * Holds one static, app-wide ShareSDK reference, which is null until assigned.
 */
package com.torritro.phonemall.sharesdk.util;

import cn.sharesdk.framework.ShareSDK;

public class PublicStaticData {

	public static ShareSDK myShareSDK;

}
