/*
 * A region id and name, where name is read from the region_name key; the two-argument constructor
 * builds one without parsing.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class RegionBean {
    @SerializedName("id")
    public String id;
    @SerializedName("region_name")
    public String name;

    public RegionBean() {
    }

    public RegionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
