/*
 * Gson target for a paged list of T with totalPages; count and praise arrive as strings, not
 * numbers.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DarenCommentListData<T> {
    @SerializedName("lists")
    public List<T> lists;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("count")
    public String count;
    @SerializedName("praise")
    public String praise;
}
