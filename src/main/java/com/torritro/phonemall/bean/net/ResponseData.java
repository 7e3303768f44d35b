/*
 * Generic Gson envelope: a payload data of type T, an int status code and info text.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {
    @SerializedName("data")
    public T data;
    @SerializedName("info")
    public String info;
    @SerializedName("status")
    public int status;
}
