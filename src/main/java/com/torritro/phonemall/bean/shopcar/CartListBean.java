/*
 * Gson target for a cart reply nested three levels deep: CartListBean holds CartShop entries, each
 * CartShop holds CartCar lines, and each line holds one CartProduct. The totals goodsQty and
 * goodsAmount sit on the outer class, next to the settleAccounts flag.
 */
package com.torritro.phonemall.bean.shopcar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartListBean implements Serializable{
    @SerializedName("lists")
    public List<CartShop> cartShops;
    @SerializedName("goodsQty")
    public int goodsQty;
    /**
     * A long, while each line's price and subtotal arrive as strings.
     */
    @SerializedName("goodsAmount")
    public long goodsAmount;
    @SerializedName("settleAccounts")
    public boolean settleAccounts;

    public static class CartShop {
        @SerializedName("shop_name")
        public String shopName;
        @SerializedName("shop_logo")
        public String shopLogo;
        @SerializedName("shop_id")
        public String shopId;
        @SerializedName("shop_login_name")
        public String shopLoginName;
        /**
         * Uses the same JSON key lists as the outer class, but at this level it holds CartCar
         * lines.
         */
        @SerializedName("lists")
        public List<CartCar> cartCars;
    }

    public static class CartCar {
        @SerializedName("id")
        public String id;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("price")
        public String price;
        /**
         * Quantity arrives as a string here, unlike the int goodsQty total.
         */
        @SerializedName("goods_qty")
        public String goodsQty;
        @SerializedName("subtotal")
        public String subtotal;
        /**
         * Product details are read from the nested goodsInfo object.
         */
        @SerializedName("goodsInfo")
        public CartProduct cartProduct;
    }

    public static class CartProduct {
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("image")
        public String image;
        @SerializedName("goods_intro")
        public String goodsIntro;
    }
}
