/*
 * Gson target holding a string id and name for one color.
 */
package com.torritro.phonemall.bean.product;

import com.google.gson.annotations.SerializedName;

public class ProductColorBean {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
