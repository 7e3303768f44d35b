/*
 * One points record read from JSON by Gson; amount and time are strings, so totals or sorting need
 * parsing first.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class IntegralBean {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("amount")
    public String amount;

    @SerializedName("time")
    public String time;

    @SerializedName("remark")
    public String remark;
}
