/*
 * One code and name pair that Gson reads from JSON; both stay null when their keys are absent.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class ExpressCategoryBean {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
}
