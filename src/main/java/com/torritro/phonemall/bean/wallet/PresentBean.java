/*
 * One withdrawal record filled by Gson; amount and time stay strings, and resultInfo comes from
 * the JSON key result_info.
 */
package com.torritro.phonemall.bean.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * 提现记录
 */
public class PresentBean {
    @SerializedName("id")
    public String id;
    @SerializedName("amount")
    public String amount;
    @SerializedName("time")
    public String time;
    @SerializedName("result_info")
    public String resultInfo;
}
