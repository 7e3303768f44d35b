/*
 * Gson mapping for a product entry that also carries its shop's details, location and view
 * counters. Most values stay strings even where they look numeric, such as price, distance and
 * viewCount, so callers parse them themselves. Only isVip, isCollect and isRepair are booleans,
 * and only shipping_pay is an int.
 */
package com.torritro.phonemall.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductBean {
    @SerializedName("shop_id")
    public String shopId;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("shop_logo")
    public String shopLogo;
    @SerializedName("preferred")
    public String preferred;
    @SerializedName("enterprise")
    public String enterprise;
    @SerializedName("guarantee")
    public String guarantee;
    @SerializedName("distance")
    public String distance;
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("is_top")
    public String isTop;
    @SerializedName("identity")
    public String identity;
    @SerializedName("id")
    public String id;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("shipping_pay_txt")
    public String shipping_pay_txt;//配送费
    /**
     * Integer counterpart of shipping_pay_txt; a missing key leaves it at 0.
     */
    @SerializedName("shipping_pay")
    public int shipping_pay;
    @SerializedName("image")
    public String image;
    @SerializedName("image_list")
    public List<String> images;
    @SerializedName("price")
    public String price;
    @SerializedName("is_collect")
    public boolean isCollect;
    @SerializedName("logo")
    public String logo;
    /**
     * A list of strings, unlike the single details string below.
     */
    @SerializedName("goods_intro")
    public List<String> intro;
    @SerializedName("top_views")
    public String topViews;
    @SerializedName("view_count")
    public String viewCount;
    /**
     * area, city and province carry no annotation, so Gson matches them to JSON keys with the same
     * names.
     */
    public String area;
    public String city;
    public String province;

    /**
     * Shop coordinates arrive as strings and must be parsed before any numeric use.
     */
    @SerializedName("shop_lat")
    public String shoplat;
    @SerializedName("shop_lng")
    public String shoplng;

    /**
     * Unannotated, like textarea below, so the JSON key is the field name itself.
     */
    public String address;

    public String textarea;

    @SerializedName("details")
    public String details;

    @SerializedName("is_repair")
    public boolean isRepair;

}
