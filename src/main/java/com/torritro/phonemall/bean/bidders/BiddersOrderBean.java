package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so every field type, including BiddersOrderChildBean, must stay Serializable.
 */
public class BiddersOrderBean implements Serializable {
	@SerializedName("create_time")
	public String create_time;//订单时间
	@SerializedName("real_amount")
	public String real_amount;//实际支付
	/**
	 * Text form of the codes in status below, so parse it before comparing with those ints.
	 */
	@SerializedName("order_status")
	public String order_status;//订单状态 1：已下单 2：已付款 3：已发货 4：已完成 5取消支付:
	@SerializedName("order_status_name")
	public String order_status_name;//订单状态名称
	@SerializedName("order_no")
	public String order_no;//订单号
	@SerializedName("shop_login_name")
	public String shop_login_name;//店铺名
	@SerializedName("shop_name")
	public String shop_name;//店铺名
	@SerializedName("shop_nickname")
	public String shop_nickname;//店铺昵称
	@SerializedName("shop_logo")
	public String shop_logo;//店铺头像
	@SerializedName("shop_headimgurl")
	public String shop_headimgurl;//店铺头像
	/**
	 * A String flag, so "0" and "1" must be compared as text.
	 */
	@SerializedName("is_refund")
	public String is_refund;//是否允许退款 0：不允许 1：允许
	@SerializedName("refund_status")
	public String refund_status;//退款状态  0 无 1申请退款 2同意退款 3拒绝退款
	@SerializedName("shop_id")
	public String shop_id;
	@SerializedName("shop_mid")
	public String shop_mid;
	@SerializedName("mid")
	public String mid;//用户id
	@SerializedName("nickname")
	public String nickname;//用户名
	@SerializedName("shipping_no")
	public String shipping_no;//物流编号
	@SerializedName("shipping_url")
	public String shipping_url;//物流跟踪地址
	@SerializedName("shipping")
	public String shipping;//物流跟踪地址
	@SerializedName("out_refund_no")
	public String out_refund_no;//退款编号
	@SerializedName("refund_explain")
	public String refund_explain;//用户push说明
	@SerializedName("refund_fee")
	public String refund_fee;//商品总费用
	@SerializedName("refund_amount")
	public String refund_amount;//退款总费用
	@SerializedName("refund_time")
	public String refund_time;//退款时间
	@SerializedName("receipt_time")
	public String receipt_time;//确认收货时间
	@SerializedName("receipt_refund_time")
	public String receipt_refund_time;//确认退款时间
	@SerializedName("refund_reason")
	public String refund_reason;//退款原因  1：商品质量问题 2：商品破损 3：描述不符 4：商家发错货 5：规格与页面不符
	@SerializedName("refund_shipping_code")
	public String refund_shipping_code;//退货物流公司编号
	@SerializedName("refund_shipping_no")
	public String refund_shipping_no;//退货物流编号
	/**
	 * Decoded as BiddersOrderChildBean, and null if the key is missing.
	 */
	@SerializedName("goods_info")
	public BiddersOrderChildBean goods_info;
	
	/**
	 * Int constants for order_status, 1 to 5. order_status_tag below starts at -1, outside this
	 * range, until it is set.
	 */
	public interface status {
		int created = 1;//已下单
		int payed = 2;//已付款
		int shipped = 3;//已发货
		int complete = 4;//已完成(订单完成)
		int canceled = 5;//已取消（23:59）
	}

	//订单状态（id）
	public int order_status_tag = -1;
}
