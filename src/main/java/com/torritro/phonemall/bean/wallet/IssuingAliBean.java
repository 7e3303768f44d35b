/*
 * Gson fills this id and name pair from the JSON keys of the same names.
 */
package com.torritro.phonemall.bean.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定支付宝
 */
public class IssuingAliBean {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
