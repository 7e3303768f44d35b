/*
 * Coordinates are kept as strings and must be parsed before any numeric use; both stay null until
 * assigned.
 */
package com.torritro.phonemall.bean;

public class UserLocation {

    //经度
    public String lng;
    //纬度
    public String lat;
}
