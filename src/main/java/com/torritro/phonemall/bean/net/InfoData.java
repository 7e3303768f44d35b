/*
 * Generic Gson wrapper that reads the single JSON info field as T.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;

public class InfoData<T> {
    @SerializedName("info")
    public T info;
}
