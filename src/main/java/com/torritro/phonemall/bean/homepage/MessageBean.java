/*
 * Gson mapping of a message flag and a count; missing keys leave them false and 0.
 */
package com.torritro.phonemall.bean.homepage;

import com.google.gson.annotations.SerializedName;

public class MessageBean {
    @SerializedName("is_msg")
    public boolean is_msg;
    @SerializedName("count")
    public int count;
}
