/*
 * Gson target for one category entry, with string id, name and describe fields.
 */
package com.torritro.phonemall.bean.product;

import com.google.gson.annotations.SerializedName;

public class ProductCategoryBean {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("describe")
    public String describe;
}
