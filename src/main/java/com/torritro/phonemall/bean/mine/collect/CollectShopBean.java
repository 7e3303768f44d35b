/*
 * Gson mapping of a collected shop entry. It has its own id separate from shopId, and keeps
 * enterprise, guarantee, preferred, distance and address as strings.
 */
package com.torritro.phonemall.bean.mine.collect;

import com.google.gson.annotations.SerializedName;

public class CollectShopBean {

	@SerializedName("id")
	public String id;

	@SerializedName("shop_id")
	public String shopId;

	@SerializedName("shop_logo")
	public String shopLogo;
	
	@SerializedName("shop_name")
	public String shopName;

	@SerializedName("enterprise")
	public String enterprise;

	@SerializedName("guarantee")
	public String guarantee;

	@SerializedName("preferred")
	public String preferred;

	@SerializedName("distance")
	public String distance;

	@SerializedName("address")
	public String address;

}
