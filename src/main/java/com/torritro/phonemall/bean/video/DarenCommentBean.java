/*
 * Gson target for one comment, with its author fields and a list of image strings.
 */
package com.torritro.phonemall.bean.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DarenCommentBean {
    @SerializedName("id")
    public String id;
    @SerializedName("mid")
    public String mid;
    @SerializedName("content")
    public String content;
    @SerializedName("score")
    public String score;
    @SerializedName("time")
    public String time;
    /**
     * JSON key nickname fills member_nickname, and headimgurl fills member_headimgurl below.
     */
    @SerializedName("nickname")
    public String member_nickname;
    @SerializedName("headimgurl")
    public String member_headimgurl;
    /**
     * A list of strings that stays null when the reply has no image_list key.
     */
    @SerializedName("image_list")
    public List<String> image_list;
}
