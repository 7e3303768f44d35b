/*
 * One platform message with title, intro, image, content and time, all strings that Gson reads
 * from same-named JSON keys.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class PlatFromMessageBean{

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("intro")
    public String intro;
    @SerializedName("image")
    public String image;
    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public String time;
}
