/*
 * Describes one order as Gson reads it from JSON: buyer and shop, goods, shipping, refund data and
 * a nested goodsList of OrderChildBean lines. Nearly every value is a string, including
 * order_status and the amounts, while the inner status interface defines int codes from 1 to 5.
 * Comparing the two therefore needs Integer.parseInt first. order_status_tag is a separate int
 * that starts at -1, and toString prints only the two refund fields and the status.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    /**
     * Same value as other serializable beans here; it only has to match for this class across
     * serialization.
     */
    private static final long serialVersionUID = 6247368131265958477L;

    @SerializedName("order_no")
    public String order_no;
    @SerializedName("real_amount")
    public String real_amount;
    @SerializedName("shop_id")
    public String shop_id;
    @SerializedName("mid")
    public String mid;
    @SerializedName("mid_nickname")
    public String mid_nickname;
    @SerializedName("shop_mid")
    public String shop_mid;
    @SerializedName("shop_login_name")
    public String shop_login_name;
    @SerializedName("shop_nickname")
    public String shop_nickname;
    @SerializedName("seller_login_name")
    public String seller_login_name;
    @SerializedName("seller_name")
    public String seller_name;
    @SerializedName("problem")
    public String problem;

    @SerializedName("comment")
    public String comment;

    @SerializedName("repair_order_no")
    public String repair_order_no;

    /**
     * A value such as "2" lines up with status.payed only after parsing, and a null or non-numeric
     * value makes Integer.parseInt throw.
     */
    @SerializedName("order_status")
    public String order_status;
    @SerializedName("order_status_name")
    public String order_status_name;
    @SerializedName("receipt_time") //订单完成时间
    public String receipt_time;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("goods_id")
    public String goods_id;
    @SerializedName("goods_name")
    public String goods_name;
    @SerializedName("goods_price")
    public String goods_price;
    /**
     * The key is camelCase goodsList, unlike most keys here, and a missing key leaves null rather
     * than an empty list.
     */
    @SerializedName("goodsList")
    public List<OrderChildBean> goodsList;
    @SerializedName("is_refund")
    public String is_refund;
    @SerializedName("sum")
    public String sum;
    @SerializedName("address")
    public String address;
    @SerializedName("sku_info")
    public String sku_info;
    //0:没有物流  1:快递  2：物流
    @SerializedName("shipping")
    public String shipping;
    @SerializedName("shipping_no")
    public String shipping_no;
    @SerializedName("shipping_url")
    public String shipping_url;
    @SerializedName("nickname")
    public String nickname;


    @SerializedName("shop_name")
    public String shop_name;

    @SerializedName("shop_logo")
    public String shop_logo;

    @SerializedName("image")
    public String image;

    @SerializedName("goods_qty")
    public String goods_qty;

    @SerializedName("refund_status")
    public String refund_status;

    @SerializedName("type")
    public String type;

    @SerializedName("receipt_refund_time")
    public String receipt_refund_time;

    @SerializedName("shop_tel")
    public String shop_tel;

    @SerializedName("shop_address")
    public String shop_address;

    @SerializedName("complete_time")
    public String complete_time;

    @SerializedName("shop_headimgurl")
    public String shop_headimgurl;

    @SerializedName("is_comment")
    public String is_comment;

    /**
     * Not bound to an annotated key, so it keeps -1 unless the JSON has a key with this exact name
     * or other code assigns it.
     */
    public int order_status_tag = -1;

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

    @SerializedName("refund_amount")
    public String refund_amount;

    @SerializedName("refund_fee")
    public String refund_fee;

    @SerializedName("refund_time")
    public String refund_time;

    @SerializedName("out_refund_no")
    public String out_refund_no;

    /**
     * List of strings read from image_list; null when the key is absent.
     */
    @SerializedName("image_list")
    public List<String> image_list;

    /**
     * Int codes from 1 for created to 5 for canceled; fields declared in an interface are
     * implicitly public static final.
     */
    public interface status {
        int created = 1;
        int payed = 2;
        int shipped = 3;
        int complete = 4;
        int canceled = 5;
    }

    /**
     * Builds a debug string from receipt_refund_time, refund_status and order_status only,
     * prefixed with the literal "UserInfo". Null fields print as "null".
     */
    @Override
    public String toString() {
        return "UserInfo [receipt_refund_time=" + receipt_refund_time + ", refund_status=" + refund_status +
                ", order_status=" + order_status + "]";
    }
}
