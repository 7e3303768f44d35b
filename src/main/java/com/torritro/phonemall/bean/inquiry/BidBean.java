/*
 * Gson mapping of one bid: its price, remarks and images, with the bidding shop held as a
 * ShopBean. isSelected is a string, not a boolean, so comparisons must be done on text.
 */
package com.torritro.phonemall.bean.inquiry;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;

import java.util.List;

public class BidBean {
	@SerializedName("id")
	public String id;

	@SerializedName("price")
	public String price;

	@SerializedName("remarks")
	public String remarks;

	@SerializedName("is_selected")
	public String isSelected;

	@SerializedName("image_list")
	public List<String> images;

    @SerializedName("shopInfo")
    public ShopBean shop;

}
