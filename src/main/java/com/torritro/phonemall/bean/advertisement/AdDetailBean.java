/*
 * Holds the detail of one advertisement order as Gson reads it from JSON; only time is numeric,
 * while the total price is kept as text.
 */
package com.torritro.phonemall.bean.advertisement;

import com.google.gson.annotations.SerializedName;

public class AdDetailBean {
	@SerializedName("id")
	public String id;//广告id
	@SerializedName("order_no")
	public String orderNo;//订单号
	@SerializedName("adv_position")
	public String adPosition;//广告位
	@SerializedName("order_amount")
	public String orderAmount;//总价
	@SerializedName("time")
	public int time;//投放时间（天）
	@SerializedName("contents")
	public String contents;//广告文字内容
	@SerializedName("image")
	public String image;//广告图
}
