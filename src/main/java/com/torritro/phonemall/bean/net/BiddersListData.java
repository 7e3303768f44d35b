/*
 * Gson target for a paged reply: a generic list of T items, plus one BiddersDetailBean, a page
 * count and a bid count.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.bidders.BiddersDetailBean;

import java.util.List;

public class BiddersListData<T> {
    @SerializedName("lists")
    public List<T> lists;
    @SerializedName("info")
    public BiddersDetailBean info;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("bidCount")
    public int bidCount;
}
