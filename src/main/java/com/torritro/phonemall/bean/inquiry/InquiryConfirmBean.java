/*
 * Gson mapping that bundles, from one response, an AddressBean, the goods quantity and amount as
 * strings, an InquiryBean and a BidBean.
 */
package com.torritro.phonemall.bean.inquiry;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.AddressBean;

public class InquiryConfirmBean {

	@SerializedName("addressInfo")
	public AddressBean address;

	@SerializedName("goodsQty")
	public String goodsQty;

	@SerializedName("goodsAmount")
	public String goodsAmount;

	@SerializedName("productBuyInfo")
	public InquiryBean inquiry;

	@SerializedName("bidInfo")
	public BidBean bid;

}
