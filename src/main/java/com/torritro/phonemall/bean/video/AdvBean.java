/*
 * Gson target for one advertisement: an image string and a link string.
 */
package com.torritro.phonemall.bean.video;

import com.google.gson.annotations.SerializedName;

public class AdvBean {
    @SerializedName("image")
    public String image;
    @SerializedName("link")
    public String link;
}
