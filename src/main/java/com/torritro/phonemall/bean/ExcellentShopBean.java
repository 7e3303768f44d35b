/*
 * Describes one shop card as Gson reads it from JSON: identity and badge fields, location,
 * distance, a comment count and a nested list of that shop's products.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExcellentShopBean {

    @SerializedName("shop_id")
    public String shop_id;

    @SerializedName("shop_name")
    public String shop_name;

    @SerializedName("logo")
    public String logo;

    /**
     * Latitude and longitude arrive as strings, so they must be parsed to numbers before any
     * distance math.
     */
    @SerializedName("shop_lat")
    public String shop_lat;

    @SerializedName("shop_lng")
    public String shop_lng;

    @SerializedName("enterprise")
    public String enterprise;

    @SerializedName("enterprise_name")
    public String enterprise_name;

    /**
     * Must arrive as JSON true or false; a missing key leaves false, so absence reads the same as
     * "not VIP".
     */
    @SerializedName("is_vip")
    public boolean is_vip;

    @SerializedName("guarantee")
    public String guarantee;

    @SerializedName("guarantee_name")
    public String guarantee_name;

    @SerializedName("preferred")
    public String preferred;

    @SerializedName("preferred_name")
    public String preferred_name;

    @SerializedName("identity")
    public String identity;

    @SerializedName("identity_name")
    public String identity_name;
    //好评数
    @SerializedName("comment_count")
    public String comment_count;

    @SerializedName("distance")
    public String distance;

    @SerializedName("is_repair")
    public boolean is_repair;

    /**
     * Read from the lists key; it stays null, not empty, when the key is absent, so iterate only
     * after a null check.
     */
    @SerializedName("lists")
    public List<productLists> productLists;

    /**
     * One product entry inside a shop card; is_top is a string, not a boolean.
     */
    public static class productLists {
        @SerializedName("id")
        public String id;

        @SerializedName("shop_id")
        public String shop_id;

        @SerializedName("goods_name")
        public String goods_name;

        @SerializedName("image")
        public String image;

        @SerializedName("price")
        public String price;

        @SerializedName("is_top")
        public String is_top;
    }
}
