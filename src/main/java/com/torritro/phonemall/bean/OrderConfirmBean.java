/*
 * Models an order confirmation: a delivery address, the overall quantity and amount, and shop
 * groups that each hold product rows. ConfirmItem, ProductItem and Extra implement MultiItemEntity
 * with item types 0, 1 and 2, so a multi-type adapter can show all three kinds in one flat list.
 * Extra has no annotations and appears in no parsed field, so it is never produced by parsing this
 * structure.
 */
package com.torritro.phonemall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderConfirmBean {
    @SerializedName("addressInfo")
    public AddressBean address;
    /**
     * Quantity and amount are numeric here, unlike most beans. Gson accepts a JSON number or a
     * numeric string for them, and float holds only about seven significant digits.
     */
    @SerializedName("goodsQty")
    public int totalQty;
    @SerializedName("goodsAmount")
    public float totalAmount;
    @SerializedName("lists")
    public List<ConfirmItem> confirmItems;

    /**
     * Item type 0, one shop group; its products come from the nested lists key.
     */
    public static class ConfirmItem implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 0;
        }
        @SerializedName("shop_id")
        public String shopId;
        @SerializedName("shop_name")
        public String shopName;
        @SerializedName("shop_logo")
        public String shopLogo;
        @SerializedName("shop_login_name")
        public String shopLoginName;
        @SerializedName(value = "lists")
        public List<ProductItem> productItems;
    }

    /**
     * Item type 2; its subtotal and quantity are plain numbers set by code, not read from JSON.
     */
    public static class Extra implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 2;
        }
        public float subTotal;
        public int subQty;
    }

    /**
     * Item type 1. cartId is read from the id key, while the name and image come from the nested
     * goodsInfo object.
     */
    public static class ProductItem implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 1;
        }
        @SerializedName("id")
        public String cartId;
        @SerializedName("goods_id")
        public String productId;
        @SerializedName("goods_qty")
        public String productQty;
        @SerializedName("price")
        public String price;
        @SerializedName("sku")
        public String sku;
        @SerializedName("sku_info")
        public String skuInfo;
        @SerializedName("subtotal")
        public String subTotal;
        @SerializedName(value = "goodsInfo")
        public Product product;
    }

    /**
     * Name and image read from the goodsInfo object of a product row.
     */
    public static class Product{
        @SerializedName("goods_name")
        public String name;
        @SerializedName("image")
        public String image;
    }
}
