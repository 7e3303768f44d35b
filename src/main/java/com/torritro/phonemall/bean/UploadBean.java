/*
 * Holds url and filename strings that Gson reads from same-named JSON keys.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class UploadBean {
    @SerializedName("url")
    public String url;
    @SerializedName("filename")
    public String filename;
}
