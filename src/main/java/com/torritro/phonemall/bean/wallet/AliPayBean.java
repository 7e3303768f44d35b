/*
 * Holds one bound Alipay account as Gson reads it from JSON, each field filled from the key named
 * in its annotation.
 */
package com.torritro.phonemall.bean.wallet;

import com.google.gson.annotations.SerializedName;

public class AliPayBean {
    @SerializedName("id")
    public String id;
    @SerializedName("bank_card")
    public String bank_card;
    @SerializedName("number")
    public String number;

    @Override
    public String toString() {
        return "UserInfo [" +
                "id=" + id +
                ", bank_card=" + bank_card +
                ", number=" + number +
                "]";
    }
}
