/*
 * On a marker tap, starts a POI detail search for the first POI of the reverse-geocoding result
 * held since construction; the tapped marker itself is not used.
 */
package com.gallatix.bank.module.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class ReverseGeoMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final BaiduMapActivity activity;
	final ReverseGeoCodeResult result;

	ReverseGeoMarkerClickListener(BaiduMapActivity activity, ReverseGeoCodeResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		PoiInfo poiInfo = result.getPoiList().get(0);
		activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
		// Returning false reports the click as not consumed.
		return false;
	}
}
