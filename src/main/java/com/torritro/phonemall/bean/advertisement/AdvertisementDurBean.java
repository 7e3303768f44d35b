/*
 * Holds the placement period and unit price for an advertisement, parsed by Gson; count is an int
 * while the times and price stay text.
 */
package com.torritro.phonemall.bean.advertisement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertisementDurBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("count")
	public int count;//默认数量
	@SerializedName("start_time")
	public String start_time;//开始时间
	@SerializedName("end_time")
	public String end_time;//结束时间
	@SerializedName("price")
	public String price;//投放单价
}
