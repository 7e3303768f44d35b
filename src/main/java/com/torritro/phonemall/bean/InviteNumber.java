/*
 * Serializable pair of number and code strings read from JSON. It shares its serialVersionUID
 * value with several other beans here.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteNumber implements Serializable {
    private static final long serialVersionUID = 6247368131265958477L;

    @SerializedName("number")
    public String number;
    @SerializedName("code")
    public String code;
}
