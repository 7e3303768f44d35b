package com.torritro.phonemall.bean;

/**
 * 微信用户信息
 * 
 */
public class WxUser {
}
