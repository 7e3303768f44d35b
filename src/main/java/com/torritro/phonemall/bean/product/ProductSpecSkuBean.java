/*
 * Gson target for one spec-SKU row that is also a multi-item list entry. stock and price have no
 * SerializedName, so Gson reads them from keys with the same names.
 */
package com.torritro.phonemall.bean.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class ProductSpecSkuBean implements MultiItemEntity {
    @SerializedName("spec_ids")
    public String specIds;
    @SerializedName("spec_names")
    public String specNames;
    public String stock;
    public String price;
    @SerializedName("spec_id")
    public String specId;
    @SerializedName("spec_value")
    public String specValue;
    @SerializedName("spec_value_id")
    public String specValueId;

    /**
     * Returns 1, unlike the 0 of ProductSpecBean, so the two types report different item types.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
