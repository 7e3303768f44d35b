/*
 * Holds one auction category entry parsed by Gson, pairing a status text with start and end times
 * kept as strings.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

/**
 * 拍卖主页的女口戾类型
 */
public class BiddersCategoryBean {
	@SerializedName("status_txt")//手机名称
	public String status_txt;

	/**
	 * 开拍时间（作用：用作价格）
	 */
	@SerializedName("start_time")
	public String start_time;

	/**
	 * 结束时间（作用：用作倒计时）
	 */
	@SerializedName("end_time")
	public String end_time;
}
