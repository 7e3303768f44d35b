/*
 * Gson mapping of one service a shop offers. It is Serializable because ShopBean, itself
 * Serializable, holds a list of it.
 */
package com.torritro.phonemall.bean.nearbyservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopService implements Serializable
{
    /**
     * Fixed stream version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("type_id")
    public String typeId;
    @SerializedName("brand_id")
    public String brandId;
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * The description text comes from the textarea key.
     */
    @SerializedName("textarea")
    public String des;

    @SerializedName("price")
    public String price;

    @SerializedName("image")
    public String image;

    @SerializedName("image_list")
    public List<String> images;

}
