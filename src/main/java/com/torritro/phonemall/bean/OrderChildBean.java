/*
 * One goods line inside OrderBean.goodsList. Price and quantity are strings, so a line total needs
 * both parsed; for example, "2.50" times "3" gives 7.5.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderChildBean implements Serializable {
    private static final long serialVersionUID = 6247368131265958477L;
    @SerializedName("goods_id")
    public String goods_id;
    @SerializedName("goods_name")
    public String goods_name;
    @SerializedName("goods_price")
    public String goods_price;
    @SerializedName("goods_qty")
    public String goods_qty;
    @SerializedName("address")
    public String address;
    @SerializedName("sku_info")
    public String sku_info;
    @SerializedName("image")
    public String image;
    @SerializedName("is_comment")
    public String is_comment;
}
