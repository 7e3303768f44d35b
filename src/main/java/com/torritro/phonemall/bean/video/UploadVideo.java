/*
 * Gson wrapper that reads one UploadBean from the JSON info key.
 */
package com.torritro.phonemall.bean.video;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.UploadBean;

public class UploadVideo {
    @SerializedName("info")
    public UploadBean info;
}
