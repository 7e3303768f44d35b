/*
 * Holds a user's profile as Gson reads it from JSON: contact and identity fields, balance and
 * points, boolean flags, many int counters and a nested ShopBean. Int counters become 0 when their
 * key is absent, while values such as balance, is_identity and codeCount stay strings. The last
 * three fields carry no annotation, so Gson binds them only when the JSON has keys with those
 * exact names.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;

public class UserInfoBean {
    @SerializedName("tel")
    public String tel;
    @SerializedName("login_name")
    public String loginName;
    @SerializedName("headimgurl")
    public String headimgurl;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("balance")
    public String balance;
    @SerializedName("point")
    public String point;
    @SerializedName("identity_status")
    public String identityStatus;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("sex")
    public String sex;
    @SerializedName("identity_just")
    public String identityJust;
    @SerializedName("identity_back")
    public String identityBack;
    @SerializedName("code")
    public String code;

    /**
     * These booleans default to false when their key is absent, so a missing is_vip reads the same
     * as a non-VIP user.
     */
    @SerializedName("is_vip")
    public boolean isVip;

    @SerializedName("is_repair")
    public boolean isRepair;

    @SerializedName("is_address")
    public boolean isAddress;

    /**
     * Unlike the boolean flags above, this one is a string and must be checked as text or parsed.
     */
    @SerializedName("is_identity")
    public String isIdentity;

    @SerializedName("reputation")
    public int reputation;

    @SerializedName("codeCount")
    public String codeCount;

    /**
     * These int counters default to 0 when absent, so a value of 0 cannot tell "none" apart from
     * "not sent".
     */
    @SerializedName("cartCount")
    public int cartCount;

    @SerializedName("advOrderCount")
    public int advOrderCount;

    @SerializedName("collectCount")
    public int collectCount;

    @SerializedName("completeOrderCount")
    public int completeOrderCount;

    @SerializedName("createdOrderCount")
    public int createdOrderCount;

    @SerializedName("payedOrderCount")
    public int payedOrderCount;

    @SerializedName("shippedOrderCount")
    public int shippedOrderCount;

    @SerializedName("productBuyOrderCount")
    public int productBuyOrderCount;

    @SerializedName("messageCount")
    public int messageCount;

    @SerializedName("is_shop_deposit")
    public int is_shop_deposit;

    @SerializedName("shopAddressState")
    public String shopAddressState;

    /**
     * Nested shop object; null when the response has no shopInfo key.
     */
    @SerializedName("shopInfo")
    public ShopBean shopInfo;

    @SerializedName("shopState")
    public String shopState;
    //未读系统公告个数
    @SerializedName("noticeCount")
    public int noticeCount;

    @SerializedName("real_name")
    public String realName;

    @SerializedName("shopDayOrderCount")
    public int shopDayOrderCount;

    @SerializedName("rightsOrderCount")
    public int rightsOrderCount;

    public String guanranteeRefundStatus;

    public String identity;

    public String pass;

    /**
     * Prints only loginName, headimgurl and nickname, so tel, balance and pass never appear in
     * this string.
     */
    @Override
    public String toString() {
        return "UserInfo [loginName=" + loginName + ", headimgurl=" + headimgurl + ", nickname=" + nickname + "]";
    }
}
