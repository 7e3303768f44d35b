// Stand-in for Baidu's BDLocation: one fix with its city and district names.
package com.baidu.location;

/**
 * Immutable, with no setters or getLocType, unlike Baidu's BDLocation, which has both.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, float radius, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
