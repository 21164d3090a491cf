/*
 * Runs a Baidu POI search for the text in addressInput within activity.city, after clearing the
 * overlays already on the map.
 */
package com.gallatix.bank.module.baidumap;

import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class CitySearchClickListener implements View.OnClickListener {
	final BaiduMapActivity activity;

	CitySearchClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.baiduMap.clear();

		// pageCapacity(1) with pageNum(poiCount) asks for a single result, taken from the page
		// numbered poiCount.
		activity.poiSearch.searchInCity((new PoiCitySearchOption()).city(activity.city).keyword(activity.addressInput.getText().toString()).pageCapacity(1).pageNum(activity.poiCount));
		activity.isFirst = false;
	}
}
