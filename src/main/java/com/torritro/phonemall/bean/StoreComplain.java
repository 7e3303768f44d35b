/*
 * Holds one complaint record as Gson reads it from JSON: the complaining member, the shop
 * involved, a creation time and a report count. Every value is a string and stays null when its
 * key is absent.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreComplain implements Serializable {
    private static final long serialVersionUID = 6247368131265958477L;


    @SerializedName("id")
    public String id;
    @SerializedName("mid")
    public String mid;
    @SerializedName("member_nickname")
    public String member_nickname;
    @SerializedName("member_headimgurl")
    public String member_headimgurl;
    @SerializedName("shop_id")
    public String shop_id;
    @SerializedName("shop_name")
    public String shop_name;
    @SerializedName("shop_logo")
    public String shop_logo;
    @SerializedName("shop_address")
    public String shop_address;
    @SerializedName("create_time")
    public String create_time;

    /**
     * The count is a string, so numeric ordering needs parsing first; as plain text, "10" sorts
     * before "9".
     */
    @SerializedName("report_count")
    public String reportCount;

}
