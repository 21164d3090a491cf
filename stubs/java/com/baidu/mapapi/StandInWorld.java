// Stand-in for the Baidu map SDK (StandInWorld): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** What the stand-ins know about the world, all from System properties set by the run or a test:
 *  baidu.location = "lat,lng[,radius]" (the device's position),
 *  baidu.address = "province,city,district,address" (what reverse geocoding answers),
 *  baidu.poi = "uid,name,address,city,lat,lng;..." (the places a search can find). */
public final class StandInWorld {
    private StandInWorld() {
    }

    public static double[] location() {
        String s = System.getProperty("baidu.location");
        if (s == null || s.trim().length() == 0) return null;
        String[] p = s.split(",");
        return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                p.length > 2 ? Double.parseDouble(p[2].trim()) : 0};
    }

    /** province, city, district, address; null when unknown. */
    public static String[] address() {
        String s = System.getProperty("baidu.address");
        if (s == null || s.trim().length() == 0) return null;
        String[] p = s.split(",", 4);
        return p.length == 4 ? p : null;
    }

    public static List<PoiInfo> pois() {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        String s = System.getProperty("baidu.poi");
        if (s == null) return list;
        for (String e : s.split(";")) {
            String[] p = e.split(",");
            if (p.length < 6) continue;
            PoiInfo info = new PoiInfo();
            info.uid = p[0].trim();
            info.name = p[1].trim();
            info.address = p[2].trim();
            info.city = p[3].trim();
            info.location = new LatLng(Double.parseDouble(p[4].trim()), Double.parseDouble(p[5].trim()));
            list.add(info);
        }
        return list;
    }

    /** Answers arrive later on the main thread, as from the real engine. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
