/*
 * Gson target for one brand entry: id, name and logo, all read as strings.
 */
package com.torritro.phonemall.bean.product;

import com.google.gson.annotations.SerializedName;

public class ProductBrandBean {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("logo")
    public String logo;
}
