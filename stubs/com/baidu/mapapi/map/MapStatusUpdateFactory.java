// Stand-in for Baidu's MapStatusUpdateFactory: makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, 0);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null, amount);
    }
}
