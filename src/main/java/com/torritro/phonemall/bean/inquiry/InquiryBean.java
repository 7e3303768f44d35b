/*
 * Gson mapping of an inquiry with its device details, requester contact, status and bid summary.
 * The shop arrives under the key shop_info, unlike BidBean, which reads shopInfo. isSelected stays
 * a string, while isBid, isOneself and isIdentity are booleans. bidCount is an int and stays 0
 * when the key is absent.
 */
package com.torritro.phonemall.bean.inquiry;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;

public class InquiryBean {
	@SerializedName("time")
	public String time;

	@SerializedName("mid")
	public String mid;

	@SerializedName("memory")
	public String memory;

	@SerializedName("shop_id")
	public String shopId;
	
	@SerializedName("id")
	public String id;

	@SerializedName("nickname")
	public String nickname;

	/**
	 * Filled from the JSON key headimgurl, so the annotation must be kept if the field is renamed.
	 */
	@SerializedName("headimgurl")
	public String avatar;

	@SerializedName("colour")
	public String colour;

	@SerializedName("tel")
	public String tel;

	@SerializedName("number")
	public String number;

	@SerializedName("brand")
	public String brand;

	@SerializedName("name")
	public String name;

	@SerializedName("status")
	public String status;

	@SerializedName("model")
	public String model;

	@SerializedName("remarks")
	public String remarks;

	@SerializedName("shop_info")
	public ShopBean shop;

	@SerializedName("is_selected")
	public String isSelected;

	@SerializedName("bidCount")
	public int bidCount;

	@SerializedName("is_bid")
	public boolean isBid;

    @SerializedName("lowest_price")
    public String lowest_price;

    @SerializedName("highest_price")
    public String highest_price;

	@SerializedName("is_oneself")
	public boolean isOneself;

    @SerializedName("is_identity")
    public boolean isIdentity;

}
