/*
 * Gson target for an order detail reply, holding one OrderBean and its AddressBean, each read from
 * its own JSON key.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderBean;

public class OrderDetailData {
    @SerializedName("orderInfo")
    public OrderBean orderInfo;
    @SerializedName("addressInfo")
    public AddressBean addressInfo;
}
