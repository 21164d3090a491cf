// Stand-in for the Baidu map SDK (MarkerOptions): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    /**
     * These five setters ignore their values here, and the Marker never sees them; the Baidu SDK
     * applies each one to the marker it draws.
     */
    public MarkerOptions zIndex(int zIndex) { return this; }
    public MarkerOptions draggable(boolean draggable) { return this; }
    public MarkerOptions perspective(boolean perspective) { return this; }
    public MarkerOptions anchor(float x, float y) { return this; }
    public MarkerOptions rotate(float rotate) { return this; }

    @Override
    Overlay getOverlay() {
        if (position == null || icon == null) throw new IllegalArgumentException("when you add a marker, you must set the position and icon");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        return m;
    }
}
