/*
 * Holds one advertisement position parsed by Gson from JSON: its id, code and display name, plus a
 * count kept as text.
 */
package com.torritro.phonemall.bean.advertisement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertisementPosBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	public String id;
	@SerializedName("code")
	public String code;
	@SerializedName("name")
	public String name;
	@SerializedName("count")
	public String count;
}
