/*
 * One duration option and its amount, both strings read from same-named JSON keys.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class TopDuration {
    @SerializedName("duration")
    public String duration;

    @SerializedName("amount")
    public String amount;
}
