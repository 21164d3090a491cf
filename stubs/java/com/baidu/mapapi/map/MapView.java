// Stand-in for the Baidu map SDK (MapView): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The map's view; it renders no tiles. performMarkerClick and performInfoWindowClick stand for the user's taps. */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BaiduMap getMap() { return map; }
    /**
     * These methods are empty in this stub; the Baidu SDK pauses and resumes map rendering along
     * with the activity.
     */
    public void onPause() { }
    public void onResume() { }
    public void onDestroy() { map.clear(); }

    public boolean performMarkerClick(Marker marker) {
        return map.tapMarker(marker);
    }

    /** Taps the info window on show; false when none is shown or it takes no taps. */
    public boolean performInfoWindowClick() {
        return map.tapInfoWindow();
    }
}
