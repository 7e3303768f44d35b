/*
 * Describes one order as Gson reads it from JSON: buyer and shop contacts, status, shipping and
 * refund details. Nested ShopBean and OrderProductBean objects are filled from the shop_info and
 * product_info keys. Every parsed value is a string, so callers must parse amounts and status
 * codes before comparing or adding them.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;

import java.io.Serializable;

public class AskOrderBean implements Serializable {
    /**
     * Several other serializable beans here use this same value; it only has to match between the
     * writer and the reader of this one class.
     */
    private static final long serialVersionUID = 6247368131265958477L;

    @SerializedName("order_no")
    public String order_no;
    @SerializedName("subtotal")
    public String subtotal;
    @SerializedName("mid")
    public String mid;
    @SerializedName("mid_nickname")
    public String mid_nickname;
    @SerializedName("mid_tel")
    public String mid_tel;
    @SerializedName("shop_mid")
    public String shop_mid;
    @SerializedName("shop_tel")
    public String shop_tel;
    @SerializedName("shop_headimgurl")
    public String shop_headimgurl;
    @SerializedName("shop_nickname")
    public String shop_nickname;
    @SerializedName("order_status")
    public String order_status;
    @SerializedName("order_status_name")
    public String order_status_name;
    @SerializedName("bid_id")
    public String bid_id;

    @SerializedName("shipping_no")
    public String shipping_no;
    @SerializedName("shipping_url")
    public String shipping_url;
    @SerializedName("shop_info")
    public ShopBean shop_info;

    public int order_status_tag = -1;

    @SerializedName("product_buy_id")
    public String product_buy_id;

    @SerializedName("product_info")
    public OrderProductBean product_info;

    @SerializedName("refund_status")
    public String refund_status;

    @SerializedName("refund_reason")
    public String refund_reason;

    @SerializedName("refund_explain")
    public String refund_explain;

    @SerializedName("refund_shipping_no")
    public String refund_shipping_no;

    @SerializedName("refund_shipping_url")
    public String refund_shipping_url;

    @SerializedName("refund_shipping_code")
    public String refund_shipping_code;

    /**
     * Refund amount and fee are strings, so any arithmetic needs parsing first, and a missing key
     * leaves null rather than zero.
     */
    @SerializedName("refund_amount")
    public String refund_amount;

    @SerializedName("refund_fee")
    public String refund_fee;

    @SerializedName("refund_time")
    public String refund_time;

    @SerializedName("out_refund_no")
    public String out_refund_no;
}
