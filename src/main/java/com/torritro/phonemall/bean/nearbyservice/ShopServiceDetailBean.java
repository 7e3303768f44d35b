/*
 * Gson mapping of a service detail response: the service itself, its ShopBean, one
 * ServiceCommentInfo and a my_service flag. A missing key leaves its object null and leaves
 * my_service false.
 */
package com.torritro.phonemall.bean.nearbyservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopServiceDetailBean {

    public static class ServiceInfoBean {

        @SerializedName("id")
        public String id;

        @SerializedName("shop_id")
        public String shopId;

        @SerializedName("title")
        public String title;

        @SerializedName("textarea")
        public String textarea;

        @SerializedName("image_list")
        public List<String> images;

        @SerializedName("price")
        public String price;

    }

    /**
     * Unannotated fields such as commentCount, score and praise are matched to JSON keys with the
     * same names. score and praise stay strings, and commentCount defaults to 0.
     */
    public static class ServiceCommentInfo {

        public int commentCount;

        public String id;

        public String mid;

        @SerializedName("member_nickname")
        public String memberNickname;

        @SerializedName("member_headimgurl")
        public String memberAvatar;

        /**
         * 评分
         */
        public String score;

        public String content;

        public String time;

        public String praise;

    }

    @SerializedName("my_service")
    public boolean my_service;

    @SerializedName("serviceInfo")
    public ServiceInfoBean service;

    @SerializedName("shopInfo")
    public ShopBean shop;

    @SerializedName("serviceCommentInfo")
    public ServiceCommentInfo comment;

}
