/*
 * Holds one advertisement entry parsed by Gson: an image string paired with a link string.
 */
package com.torritro.phonemall.bean.homepage;

import com.google.gson.annotations.SerializedName;

public class AdvertisementBean {

    @SerializedName("image")
    public String image;

    @SerializedName("link")
    public String link;

}
