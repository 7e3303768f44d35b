/*
 * Holds one delivery address as Gson reads it from JSON, with each field bound to the key named in
 * its @SerializedName annotation. Every value is a string and stays null when its key is absent.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressBean implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("mid")
    public String mid;

    @SerializedName("consignee")
    public String consignee;

    @SerializedName("tel")
    public String tel;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("area")
    public String area;

    @SerializedName("address")
    public String address;

    /**
     * Fixed at 1L, so serialized copies can be read back only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
}
