/*
 * Gson target that pairs a generic info payload of type T with one AdvBean.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.video.AdvBean;

public class DarenDetailData<T> {
    @SerializedName("info")
    public T info;
    @SerializedName("advInfo")
    public AdvBean advInfo;
}
