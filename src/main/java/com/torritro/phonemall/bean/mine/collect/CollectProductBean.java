/*
 * Gson mapping of a collected product entry. Shop details sit at the top level, and the product's
 * image, price and name sit in the nested GoodsInfoBean.
 */
package com.torritro.phonemall.bean.mine.collect;

import com.google.gson.annotations.SerializedName;

public class CollectProductBean {

    /**
     * Nested object type for the goodsInfo key; price stays a string here.
     */
    public static class GoodsInfoBean {
        @SerializedName("image")
        public String image;

        @SerializedName("price")
        public String price;

        @SerializedName("goods_name")
        public String goodsName;
    }

	@SerializedName("id")
	public String id;

	@SerializedName("goods_id")
	public String goodsId;

	@SerializedName("shop_logo")
	public String shopLogo;
	
	@SerializedName("shop_name")
	public String shopName;

	@SerializedName("enterprise")
	public String enterprise;

	@SerializedName("guarantee")
	public String guarantee;

	@SerializedName("preferred")
	public String preferred;

	@SerializedName("distance")
	public String distance;

    /**
     * This is null when the goodsInfo key is absent, so callers check it before reading image,
     * price or name.
     */
    @SerializedName("goodsInfo")
    public GoodsInfoBean goodsInfo;

}
