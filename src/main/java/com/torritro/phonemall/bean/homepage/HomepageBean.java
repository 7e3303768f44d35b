/*
 * Gson target for the homepage response. It groups a message summary, three ProductBean lists, two
 * advertisement lists, two single advertisements and an AfficheidBean list. If a key is missing
 * from the JSON, Gson leaves that list or object null and leaves totalPages at zero, so callers
 * check before iterating.
 */
package com.torritro.phonemall.bean.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomepageBean {

    @SerializedName("totalPages")
    public int totalPages;

    @SerializedName("message")
    public MessageBean message;

    @SerializedName("preferredGoodsList")
    public List<ProductBean> preferredGoodsList;

    @SerializedName("newGoodsList")
    public List<ProductBean> newGoodsList;

    @SerializedName("recommendGoodsList")
    public List<ProductBean> recommendGoodsList;

    @SerializedName("bannerAdvList")
    public List<AdvertisementBean> bannerAdvList;

    @SerializedName("recommendAdvList")
    public List<AdvertisementBean> recommendAdvList;

    @SerializedName("newAdvInfo")
    public AdvertisementBean newAdvInfo;

    @SerializedName("recommendAdvInfo")
    public AdvertisementBean recommendAdvInfo;

    @SerializedName("afficheidList")
    public List<AfficheidBean> afficheidList;

}
