/*
 * Gson fills this record from the JSON keys id, order_no, order_amount and pay_time, keeping every
 * value as a string.
 */
package com.torritro.phonemall.bean.wallet;

import com.google.gson.annotations.SerializedName;

public class RechargeBean {
    @SerializedName("id")
    public String id;

    @SerializedName("order_no")
    public String order_no;
    @SerializedName("order_amount")
    public String order_amount;
    @SerializedName("pay_time")
    public String pay_time;
}
