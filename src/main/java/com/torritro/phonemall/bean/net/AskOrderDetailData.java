/*
 * Gson target for an ask-order detail reply, holding one AddressBean and two AskOrderBean values.
 */
package com.torritro.phonemall.bean.net;

import com.google.gson.annotations.SerializedName;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.AskOrderBean;

public class AskOrderDetailData {
    @SerializedName("addressInfo")
    public AddressBean addressInfo;
    @SerializedName("info")
    public AskOrderBean orderInfo;
    /**
     * JSON key orderInfo fills myorderInfo, while key info fills orderInfo.
     */
    @SerializedName("orderInfo")
    public AskOrderBean myorderInfo;
}
