/*
 * Gson target holding a string id and name for one memory option.
 */
package com.torritro.phonemall.bean.product;

import com.google.gson.annotations.SerializedName;

public class ProductMemoryBean {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
