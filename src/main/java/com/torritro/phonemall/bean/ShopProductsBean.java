/*
 * Holds one page of a shop's products: the shop from shopInfo, its ProductBean list from lists,
 * and totalPages as an int that stays 0 when its key is absent.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;

import java.util.List;

public class ShopProductsBean {
    @SerializedName("shopInfo")
    public ShopBean shop;
    @SerializedName("lists")
    public List<ProductBean> products;
    @SerializedName("totalPages")
    public int totalPages;
}
