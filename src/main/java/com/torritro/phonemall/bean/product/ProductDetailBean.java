/*
 * Gson target for a product detail reply: the product, its shop, one comment summary, a price
 * list, spec groups and spec-SKU rows. Each Spec holds a list of SpecValue options, and each
 * SpecSku ties a spec_ids string to a number and a price. qty and SpecValue.isChecked carry no
 * SerializedName, so Gson fills them only from keys matching their Java names; otherwise they stay
 * 0 and false.
 */
package com.torritro.phonemall.bean.product;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;

import java.util.List;

public class ProductDetailBean {
    @SerializedName("goodsInfo")
    public ProductBean product;
    @SerializedName("shopInfo")
    public ShopBean shop;
    @SerializedName("goodsCommentInfo")
    public CommentBean comment;
    /**
     * Prices arrive as strings; no numeric parsing happens here.
     */
    @SerializedName("priceArr")
    public List<String> prices;
    @SerializedName("skuArr")
    public List<Spec> specs;
    @SerializedName("goodsSpecSkuList")
    public List<SpecSku> specSkuList;
    @SerializedName("my_goods")
    public boolean myGoods;
    public int qty;

    /**
     * Row for one combination of spec values; spec_names and spec_ids each arrive as a single
     * string, not as lists.
     */
    public static class SpecSku {
        @SerializedName("spec_names")
        public String specNames;
        @SerializedName("spec_ids")
        public String specIds;
        @SerializedName("number")
        public String number;
        @SerializedName("price")
        public String price;
    }

    public static class SpecValue {
        @SerializedName("spec_value_id")
        public String specValueId;
        @SerializedName("spec_value_name")
        public String specValueName;
        public boolean isChecked;
    }

    /**
     * One spec group, with its options read from the spec_value key.
     */
    public static class Spec {
        @SerializedName("spec_id")
        public String specId;
        @SerializedName("spec_name")
        public String specName;
        @SerializedName("spec_value")
        public List<SpecValue> specValues;
    }

    /**
     * Comment summary; commentCount is an int, while score and praise arrive as strings.
     */
    public static class CommentBean {
        @SerializedName("id")
        public String id;
        @SerializedName("mid")
        public String mid;
        @SerializedName("content")
        public String content;
        @SerializedName("score")
        public String score;
        @SerializedName("time")
        public String time;
        @SerializedName("praise")
        public String praise;
        @SerializedName("commentCount")
        public int commentCount;
        @SerializedName("member_headimgurl")
        public String memberAvatar;
        @SerializedName("member_nickname")
        public String memberNickname;
    }
}
