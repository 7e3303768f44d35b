/*
 * One prize entry. time has no annotation, so Gson binds it to a JSON key named exactly "time".
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class MyPrizeBean {
    @SerializedName("prize_name")
    public String prizeName;

    @SerializedName("is_award")
    public String isAward;

    public String time;

}
