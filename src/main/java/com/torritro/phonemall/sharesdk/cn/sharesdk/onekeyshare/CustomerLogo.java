/*
 * Plain public holder of a bitmap, a text label and a click listener for one extra logo entry.
 */
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

@SuppressWarnings("unused")
public class CustomerLogo {
	public Bitmap logo;
	public String label;

	public View.OnClickListener listener;
}
