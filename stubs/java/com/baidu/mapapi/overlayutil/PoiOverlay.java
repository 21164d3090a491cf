// Stand-in for the Baidu map SDK (PoiOverlay): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/** Baidu's sample overlay (shipped as source with the SDK demos): one marker per POI of a result;
 *  a tap on one calls onPoiClick with its index. */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private PoiResult poiResult;
    private final List<Marker> markers = new ArrayList<Marker>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
        // Only the list is cleared, so markers from an earlier addToMap stay on the map; Baidu's
        // sample removes its old overlays first.
        markers.clear();
        if (poiResult == null || poiResult.getAllPoi() == null) return;
        for (PoiInfo p : poiResult.getAllPoi()) {
            if (p.location == null) continue;
            markers.add((Marker) baiduMap.addOverlay(new MarkerOptions().position(p.location)
                    .icon(BitmapDescriptorFactory.fromResource(0))));
        }
    }

    /**
     * This stub centres on the mean marker position at a fixed zoom of 15; Baidu's sample instead
     * fits the bounds of all the markers.
     */
    public void zoomToSpan() {
        if (markers.isEmpty()) return;
        double lat = 0, lng = 0;
        for (Marker m : markers) {
            lat += m.getPosition().latitude;
            lng += m.getPosition().longitude;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(lat / markers.size(), lng / markers.size())).zoom(15).build()));
    }

    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int i = markers.indexOf(marker);
        return i >= 0 && onPoiClick(i);
    }
}
