/*
 * Immutable longitude and latitude pair; the constructor takes longitude first, and the converter
 * reads and returns both in that order.
 */
package com.torritro.phonemall.bean.mapcovertor;

/**
 * 经纬度，经度在前
 */
public class LngLat {
    private double longitude;
    private double lantitude;

    public LngLat(double longitude, double lantitude) {
        this.longitude = longitude;
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLantitude() {
        return lantitude;
    }
}
