/*
 * Overlay of POI search results for BaiduMapPositionActivity. Tapping a POI starts a detail search
 * for its uid through the activity's shared poiSearch.
 */
package com.gallatix.bank.module.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class PoiDetailOverlay extends PoiOverlay {
	final BaiduMapPositionActivity activity;

	public PoiDetailOverlay(BaiduMapPositionActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}

	@Override
	public boolean onPoiClick(int i) {
		// The base class handles the click first, keeping the overlay's default behaviour.
		super.onPoiClick(i);
		// i indexes getAllPoi of the result currently set on this overlay.
		PoiInfo poiInfo = getPoiResult().getAllPoi().get(i);

		activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
		// Returning true reports the tap as handled.
		return true;
	}

}
