/*
 * Holds six count values, each a string read from a snake_case key into a camelCase field. A key
 * missing from the response leaves its field null, not "0".
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class QueryNumber {
    @SerializedName("service_number")
    public String serviceNumber;

    @SerializedName("coverage_number")
    public String coverageNumber;

    @SerializedName("icloud_number")
    public String icloudNumber;

    @SerializedName("activationlock_number")
    public String activationlockNumber;

    @SerializedName("simlock_number")
    public String simlockNumber;

    @SerializedName("gsx_case_number")
    public String gsxCaseNumber;
}
