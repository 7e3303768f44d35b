/*
 * Holds one page of an auction's detail response: the item info, the page count, the bid count and
 * its list of bids, each bid parsed by Gson into the nested Lists class.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiddersDetailBean {
	@SerializedName("info")
	public BiddersInfoBean info;
	@SerializedName("totalPages")
	public String totalPages;
	@SerializedName("lists")
	public List<Lists> lists;
	@SerializedName("bidCount")
	public String bidCount;//出价次数

	/**
	 * One bid row in the lists array; every field, price included, is text as received.
	 */
	public static class Lists {
		@SerializedName("id")
		public String id;
		@SerializedName("nickname")
		public String nickname;
		@SerializedName("price")
		public String price;
		@SerializedName("status")
		public String status;
		@SerializedName("time")
		public String time;//几分钟前
		@SerializedName("product_id")
		public String product_id;
		@SerializedName("mid")
		public String mid;
	}
}
