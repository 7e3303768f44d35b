/*
 * Holds a store's profile as Gson reads it from JSON: name, phone, logo, location and service
 * terms. It is Serializable, so an instance can be passed on through Java serialization.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStoreInfoBean implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("tel")
    public String tel;

    @SerializedName("logo")
    public String logo;

    /**
     * logo and logo_url come from separate keys, and either may be null when the other is set.
     */
    @SerializedName("logo_url")
    public String logo_url;

    /**
     * Province, city and area each come twice, as a name and as an id, and the two are stored
     * independently, so nothing here keeps them in step.
     */
    @SerializedName("province")
    public String province;

    @SerializedName("province_id")
    public String province_id;

    @SerializedName("city")
    public String city;

    @SerializedName("city_id")
    public String city_id;

    @SerializedName("area")
    public String area;

    @SerializedName("area_id")
    public String area_id;

    @SerializedName("address")
    public String address;

    @SerializedName("service_time")
    public String service_time;

    @SerializedName("shipping_pay")
    public String shipping_pay;

    @SerializedName("acquire")
    public String acquire;
}
