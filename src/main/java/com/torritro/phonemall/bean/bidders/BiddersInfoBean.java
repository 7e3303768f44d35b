/*
 * Holds the full record of one auctioned item as Gson reads it from JSON. Most fields, prices
 * included, are strings, while condition, guarantee, logout and is_deposit are ints and isCollect
 * is a boolean. Any of these keys left out of the JSON keeps its default of 0 or false, which code
 * reading the bean cannot tell apart from a real 0 or false.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiddersInfoBean {
	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;
	@SerializedName("mid")
	public String mid;
	@SerializedName("brand")
	public String brand;
	@SerializedName("model")
	public String model;
	@SerializedName("memory")
	public String memory;
	@SerializedName("colour")
	public String colour;
	@SerializedName("condition")
	public int    condition;
	@SerializedName("guarantee")
	public int    guarantee;
	@SerializedName("imei_result")
	public String   imei_result;
	@SerializedName("add_price")
	public String add_price;
	@SerializedName("bottom_price")
	public String bottom_price;
	@SerializedName("auction_start_time")
	public String auction_start_time;
	@SerializedName("auction_end_time")
	public String auction_end_time;
	@SerializedName("view_count")
	public String view_count;
	@SerializedName("edition")
	public String edition;
	/**
	 * goods_intro and image_list come as JSON arrays of strings; a missing key leaves the list
	 * null rather than empty.
	 */
	@SerializedName("goods_intro")
	public List<String> goods_intro;
	@SerializedName("fixed_price")
	public String  fixed_price;
	@SerializedName("image_list")
	public List<String> image_list;
	@SerializedName("auction_status")
	public String  auction_status;
	@SerializedName("current_price")
	public String current_price;
	@SerializedName("number")
	public String number;
	/**
	 * Read from the is_collect key; when the key is absent the field stays false.
	 */
	@SerializedName("is_collect")
	public boolean isCollect;
	@SerializedName("is_deposit")
	public int is_deposit;
	@SerializedName("deposit")
	public String deposit;

	/**
	 * logout:是否开机,1是0否
	 */
	@SerializedName("logout")
	public int logout;

	/**
	 * product_grade:成色比例
	 */
	@SerializedName("product_grade")
	public String product_grade;

	@SerializedName("type_id")
	public String type_id;
	@SerializedName("totalPages")
	public String totalPages;
}
