/*
 * Holds the device details attached to an order through AskOrderBean.product_info: brand, model,
 * memory, colour, condition and bid data. Every value is a string, so bid_price and bid_time need
 * parsing before price math or date ordering.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderProductBean implements Serializable {
    private static final long serialVersionUID = 6247368131265958477L;
    @SerializedName("brand")
    public String brand;
    @SerializedName("model")
    public String model;
    @SerializedName("memory")
    public String memory;
    @SerializedName("colour")
    public String colour;
    @SerializedName("number")
    public String number;
    @SerializedName("name")
    public String name;
    @SerializedName("condition")
    public String condition;
    @SerializedName("type")
    public String type;
    @SerializedName("bid_price")
    public String bid_price;
    @SerializedName("bid_time")
    public String bid_time;
}
