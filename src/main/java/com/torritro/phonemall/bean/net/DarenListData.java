/*
 * Gson target for a paged list of T items, with a separate list of AdvertisementBean entries and a
 * page count.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;

import java.util.List;

public class DarenListData<T> {
    @SerializedName("lists")
    public List<T> lists;
    @SerializedName("advlists")
    public List<AdvertisementBean> advlists;
    @SerializedName("totalPages")
    public int totalPages;
}
