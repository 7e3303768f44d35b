/*
 * Generic Gson target for a paged list of T; any object field the reply omits stays null, and
 * totalPages stays 0.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.video.AdvBean;

import java.util.List;

public class ListData<T> {
    @SerializedName("lists")
    public List<T> lists;
    @SerializedName("totalPages")
    public int totalPages;
    /**
     * Read from the JSON key advlists, not from a key named ads.
     */
    @SerializedName("advlists")
    public List<AdvBean> ads;
    @SerializedName("shopInfo")
    public ShopBean shopBean;
    /**
     * Read from the JSON key monthly_fee and kept as a string.
     */
    @SerializedName("monthly_fee")
    public String monthlyFee;
}
