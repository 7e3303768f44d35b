// Stand-in for Baidu's BaiduMap: keeps the map type, the overlays added and the map status, drawing nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private int mapType = MAP_TYPE_NORMAL;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /**
     * Applied at once; zoom is not held to Baidu's level range here.
     */
    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
