/*
 * Holds one bound bank card as Gson fills it from the JSON keys id, bank_card, number and image,
 * all kept as strings.
 */
package com.torritro.phonemall.bean.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * 已绑定的银行卡
 */
public class BankCardBean {
    @SerializedName("id")
    public String id;
    @SerializedName("bank_card")
    public String bank_card;
    @SerializedName("number")
    public String number;
    @SerializedName("image")
    public String image;

    @Override
    public String toString() {
        // The text leaves image out.
        return "UserInfo [" +
                "id=" + id +
                ", bank_card=" + bank_card +
                ", number=" + number +
                "]";
    }
}
