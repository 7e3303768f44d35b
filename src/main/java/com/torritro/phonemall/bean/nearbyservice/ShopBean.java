/*
 * Gson mapping of a shop with location, contact and account fields, plus its list of ShopService
 * entries. It implements Serializable, so every field type, including ShopService, must stay
 * serializable for instances to be written out. Coordinates, favourited and is_license are strings
 * rather than numbers or booleans.
 */
package com.torritro.phonemall.bean.nearbyservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable{

	@SerializedName("name")
	public String name;

	@SerializedName("id")
	public String id;

	@SerializedName("logo")
	public String logo;

	@SerializedName("enterprise")
	public String enterprise;

	@SerializedName("guarantee")
	public String guarantee;

	@SerializedName("distance")
	public String distance;

	@SerializedName("address")
	public String address;

	@SerializedName("preferred")
	public String preferred;

	@SerializedName("lat")
	public String lat;

	@SerializedName("lng")
	public String lng;

	/**
	 * Filled from is_collect; it is a string here, although ProductBean maps the same key to a
	 * boolean.
	 */
	@SerializedName("is_collect")
	public String favourited;

	@SerializedName("nickname")
	public String nickname;

	@SerializedName("headimgurl")
	public String headimgurl;

	@SerializedName("tel")
	public String tel;

	@SerializedName("shopServiceList")
	public List<ShopService> shopServices;

	@SerializedName("city")
	public String city;

	@SerializedName("mid")
	public String mid;

	@SerializedName("login_name")
	public String loginName;

	@SerializedName("reg_time")
	public String regTime;

	@SerializedName("acquire")
	public String acquire;

	@SerializedName("acquire_txt")
	public String acquire_txt;

	@SerializedName("identity")
	public String identity;

	@SerializedName("is_license")
	public String is_license;

	@SerializedName("province")
	public String province;

	@SerializedName("area")
	public String area;

}
