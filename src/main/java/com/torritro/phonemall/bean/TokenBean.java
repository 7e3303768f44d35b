/*
 * userId and token strings plus an int code, all unannotated, so Gson would use these exact names
 * as keys.
 */
package com.torritro.phonemall.bean;

public class TokenBean {
    public String userId;
    public String token;
    public int code;
}
