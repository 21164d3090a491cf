// Stand-in for the Baidu map SDK (BaiduMap): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps the map's state (overlays, location layer, status, info window); draws nothing. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private int mapType = MAP_TYPE_NORMAL;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    public void setMapType(int mapType) { this.mapType = mapType; }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMyLocationData(MyLocationData data) { if (myLocationEnabled) myLocationData = data; }
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) { myLocationConfiguration = configuration; }
    public void setMapStatus(MapStatusUpdate update) { mapStatus = update.applyTo(mapStatus); }
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }
    /**
     * Both animate overloads apply the update at once and ignore any duration, unlike the real
     * BaiduMap, which animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) { setMapStatus(update); }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.getOverlay();
        overlays.add(o);
        return o;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) { infoWindow = window; }
    public void hideInfoWindow() { infoWindow = null; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** What a tap on a marker of this map does (the renderer would call it). */
    boolean tapMarker(Marker marker) {
        return markerClickListener != null && overlays.contains(marker) && markerClickListener.onMarkerClick(marker);
    }

    boolean tapInfoWindow() {
        InfoWindow w = infoWindow;
        if (w == null || w.listener == null) return false;
        w.listener.onInfoWindowClick();
        return true;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
