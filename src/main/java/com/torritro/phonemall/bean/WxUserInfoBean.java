/*
 * Holds a WeChat user's details parsed by Gson from JSON, with each field read from the key in its
 * annotation.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信用户信息
 * 
 */
public class WxUserInfoBean {

	@SerializedName("type")
	public String type;
	@SerializedName("head")
	public String head;
	@SerializedName("wxid")
	public String wxid;
	@SerializedName("openid")
	public String openid;
	@SerializedName("nickname")
	public String nickname;
	

	/**
	 * Joins all five fields into one line; null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "WeChatUser [type=" + type + ", head=" + head
				+ ", wxid=" + wxid + ", openid=" + openid
				+ ", nickname=" + nickname + "]";
	}

}
