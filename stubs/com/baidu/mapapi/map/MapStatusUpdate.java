// Stand-in for Baidu's MapStatusUpdate: a change of the map's centre and/or zoom, or a whole new status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoomBy;
    private final MapStatus status;

    MapStatusUpdate(LatLng target, float zoomBy) {
        this.target = target;
        this.zoomBy = zoomBy;
        this.status = null;
    }

    MapStatusUpdate(MapStatus status) {
        this.target = null;
        this.zoomBy = 0;
        this.status = status;
    }

    MapStatus applyTo(MapStatus status) {
        if (this.status != null) {
            return this.status;
        }
        return new MapStatus(target != null ? target : status.target, status.zoom + zoomBy);
    }
}
