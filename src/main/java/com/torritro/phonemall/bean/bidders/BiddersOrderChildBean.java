/*
 * Holds the goods part of a bidding order, parsed by Gson. It is Serializable because the
 * Serializable BiddersOrderBean holds one in its goods_info field, and Java serialization needs
 * such a field to be Serializable too.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BiddersOrderChildBean implements Serializable {
	/**
	 * Changing this value makes Java deserialization reject objects stored with the old one.
	 */
	private static final long serialVersionUID = 6247368131265958477L;
	@SerializedName("name")
	public String name;//订单名称
	@SerializedName("goods_name")
	public String goods_name;//订单名称
	@SerializedName("goods_qty")
	public String goods_qty;//购买数量
	@SerializedName("is_comment")
	public String is_comment;//是否评论
	@SerializedName("goods_price")
	public String goods_price;//商品价格
	@SerializedName("image_list")
	public List<String> image_list;//图片
	@SerializedName("id")
	public String id;//商品ID
	@SerializedName("colour")
	public String colour;//商品颜色
	@SerializedName("details")
	public String details;//商品详情
	@SerializedName("address")
	public String address;
	@SerializedName("goods_intro")
	public List<String> goods_intro;//商品介绍图
}
