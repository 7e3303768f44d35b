/*
 * Holds one auction listing from the user's own list, parsed by Gson from JSON. Each field reads
 * the key named in its annotation; keys absent from the response leave strings and lists null and
 * ints 0.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBiddersBean {
	@SerializedName("id")
	public String id;
	@SerializedName("mid")
	public String mid;
	@SerializedName("status")
	public String status;
	@SerializedName("is_top")
	public String is_top;
	@SerializedName("top_views")
	public String top_views;
	@SerializedName("is_delete")
	public String is_delete;
	@SerializedName("goods_name")
	public String goods_name;
	@SerializedName("category_id")
	public String category_id;
	@SerializedName("number")
	public String number;
	@SerializedName("guarantee")
	public String guarantee;
	@SerializedName("brand")
	public String brand;
	@SerializedName("memory")
	public String memory;
	@SerializedName("model")
	public String model;
	@SerializedName("imei_result")
	public String imei_result;
	/**
	 * condition and logout are strings here, though BiddersInfoBean reads the same keys as ints,
	 * so values moved between the two beans need converting.
	 */
	@SerializedName("condition")
	public String condition;
	@SerializedName("colour")
	public String colour;
	@SerializedName("edition")
	public String edition;
	@SerializedName("logout")
	public String logout;
	/**
	 * An int here, while BiddersInfoBean keeps product_grade as a string; the JSON value must be a
	 * number or a numeric string for Gson to fill it.
	 */
	@SerializedName("product_grade")
	public int product_grade;
	@SerializedName("bottom_price")
	public String bottom_price;
	@SerializedName("fixed_price")
	public String fixed_price;
	@SerializedName("add_price")
	public String add_price;
	@SerializedName("details")
	public String details;
	@SerializedName("view_count")
	public String view_count;
	@SerializedName("deposit")
	public String deposit;
	/**
	 * auction_status is an int here but a string in BiddersInfoBean.
	 */
	@SerializedName("auction_status")
	public int auction_status;
	@SerializedName("auction_start_time")
	public String auction_start_time;
	@SerializedName("auction_end_time")
	public String auction_end_time;
	/**
	 * Lists of image strings; a missing key leaves each null, not empty.
	 */
	@SerializedName("image_list")
	public List<String> image_list;
	@SerializedName("goods_intro")
	public List<String> goods_intro;
	@SerializedName("create_time")
	public String create_time;
	@SerializedName("sort")
	public String sort;
	@SerializedName("shop_id")
	public String shop_id;
	@SerializedName("tel")
	public String tel;
	@SerializedName("name")
	public String name;
	@SerializedName("bidCount")
	public String bidCount;
}
