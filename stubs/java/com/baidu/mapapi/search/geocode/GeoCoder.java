// Stand-in for the Baidu map SDK (GeoCoder): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.StandInWorld;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Reverse geocoding answers the address of the setting baidu.address for the location asked, with the
 *  places of baidu.poi nearest first; no setting gives RESULT_NOT_FOUND. */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        String[] a = StandInWorld.address();
        if (a == null || option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = a[0].trim();
            result.addressDetail.city = a[1].trim();
            // street is never set here; the SDK's answer fills it in from the server.
            result.addressDetail.district = a[2].trim();
            result.address = a[0].trim() + a[1].trim() + a[2].trim() + a[3].trim();
            result.location = option.location;
            List<PoiInfo> pois = new ArrayList<PoiInfo>(StandInWorld.pois());
            java.util.Collections.sort(pois, new java.util.Comparator<PoiInfo>() {
                public int compare(PoiInfo x, PoiInfo y) {
                    return Double.compare(distance(x), distance(y));
                }

                private double distance(PoiInfo p) {
                    double dx = p.location.latitude - option.location.latitude;
                    double dy = p.location.longitude - option.location.longitude;
                    return dx * dx + dy * dy;
                }
            });
            result.poiList = pois;
        }
        StandInWorld.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        // This always returns true here, even with RESULT_NOT_FOUND; the SDK's true only says that
        // the request was sent.
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
