/*
 * TypeToken subclass that captures List<BaiduMapProvince> so Gson can parse the city file into
 * typed provinces; it also keeps the provider that created it.
 */
package com.gallatix.bank.global.map;

import com.google.gson.reflect.TypeToken;
import com.gallatix.bank.entity.baiduMap.BaiduMapProvince;

import java.util.List;

class CityListType extends TypeToken<List<BaiduMapProvince>> {
	final MapCityProvider provider;

	CityListType(MapCityProvider mapCityProvider) {
		provider = mapCityProvider;
	}
}
