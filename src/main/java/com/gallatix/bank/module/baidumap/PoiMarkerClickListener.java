/*
 * Starts a POI detail search for one fixed entry of a PoiResult when a marker is tapped. The entry
 * is chosen by the index given at construction, not by the Marker passed in.
 */
package com.gallatix.bank.module.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final BaiduMapActivity activity;
	final PoiResult result;
	final int index;

	PoiMarkerClickListener(BaiduMapActivity activity, PoiResult result, int index) {
		this.activity = activity;
		this.result = result;
		this.index = index;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The tapped marker is ignored; the stored index decides which POI's uid is searched.
		PoiInfo poiInfo = result.getAllPoi().get(index);
		activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
		// Returning false reports the click as not consumed.
		return false;
	}
}
