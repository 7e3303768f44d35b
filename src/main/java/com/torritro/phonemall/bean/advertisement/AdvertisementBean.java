/*
 * Holds one advertisement list entry parsed by Gson from JSON; every field is a string, so status
 * codes such as orderStatus are kept as text rather than numbers.
 */
package com.torritro.phonemall.bean.advertisement;

import com.google.gson.annotations.SerializedName;

public class AdvertisementBean {
	@SerializedName("id")
	public String id;
	@SerializedName("order_no")
	public String orderNo;
	@SerializedName("adv_position")
	public String adPosition;
	@SerializedName("time")
	public String time;
	@SerializedName("image")
	public String image;
	@SerializedName("status")
	public String status;
	@SerializedName("order_status")
	public String orderStatus;
	//0待付款   1待审核    2待上架   3已上架   4已过期   5未通过
}
