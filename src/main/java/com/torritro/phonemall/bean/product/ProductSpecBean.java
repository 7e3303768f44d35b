/*
 * Gson target for one spec group that also serves as a multi-item list entry. specValueIds and
 * specValues are separate lists read from two keys, and checks has no key annotation.
 */
package com.torritro.phonemall.bean.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSpecBean implements MultiItemEntity {
    @SerializedName("spec_id")
    public String specId;
    @SerializedName("spec_name")
    public String specName;
    @SerializedName("spec_value_id")
    public List<String> specValueIds;
    @SerializedName("spec_value")
    public List<String> specValues;
    public List<Boolean> checks;

    /**
     * Type 0 keeps this apart from ProductSpecSkuBean, which returns 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
