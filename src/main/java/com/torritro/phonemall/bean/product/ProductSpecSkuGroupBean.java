/*
 * Gson target whose specSkuList is a list of lists of ProductSpecSkuBean rows.
 */
package com.torritro.phonemall.bean.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSpecSkuGroupBean {
    @SerializedName("specSkuList")
    public List<List<ProductSpecSkuBean>> specSkuList;
}
