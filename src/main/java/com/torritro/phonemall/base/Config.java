/*
 * Static fields shared across the whole process until code resets them.
 */
package com.torritro.phonemall.base;

/**
 * 微信登录后待绑定手机号时保存的微信用户信息
 */
public class Config {
    public static boolean isWeChatLogin;
    public static String weChat_Type, weChat_Head, weChat_Wxid, weChat_Openid, weChat_Nickname;
}
