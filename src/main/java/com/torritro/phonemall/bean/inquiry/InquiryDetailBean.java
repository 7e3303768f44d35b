/*
 * Gson mapping of one inquiry plus a page of its BidBean entries, read from the key lists.
 */
package com.torritro.phonemall.bean.inquiry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryDetailBean {

	@SerializedName("info")
	public InquiryBean info;

	@SerializedName("totalPages")
	public int totalPages;

	@SerializedName("lists")
	public List<BidBean> bids;

}
