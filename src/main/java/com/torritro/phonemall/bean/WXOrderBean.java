/*
 * Gson fills these fields from the payment JSON by the SerializedName keys, so the Java names can
 * differ from the keys. Every value is kept as a string, the timestamp included.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的下单参数，JSON 键与微信支付请求的字段同名
 */
public class WXOrderBean {
    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timesSamp;
    @SerializedName("package")
    public String packageName;
    @SerializedName("sign")
    public String sign;
}
