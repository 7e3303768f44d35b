/*
 * Gson envelope with the same data, info and status fields as ResponseData, plus login profile
 * fields read at the same top level.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;

public class WeChatLoginResponseDate<T> {
    @SerializedName("data")
    public T data;
    @SerializedName("info")
    public String info;
    @SerializedName("status")
    public int status;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headimgurl")
    public String headimgurl;
    /**
     * Read as an int, so Gson leaves it at 0 when the key is absent.
     */
    @SerializedName("sex")
    public int sex;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("login_name")
    public String login_name;
}
