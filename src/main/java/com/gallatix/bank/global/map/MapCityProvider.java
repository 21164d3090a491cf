/*
 * Loads provinces from the bundled bdMap/bdcity.txt asset, which is JSON parsed through Gson.
 */
package com.gallatix.bank.global.map;

import com.google.gson.Gson;
import com.gallatix.bank.entity.baiduMap.BaiduMapProvince;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.file.AppStorage;

import java.util.List;

public class MapCityProvider implements CityProvider {
	/**
	 * Static, so the first parsed list is shared by every MapCityProvider, including the fresh
	 * ones ServiceLocator builds on each call.
	 */
	private static List<BaiduMapProvince> cacheList;

	@Override
	public List<BaiduMapProvince> getCities() {
		String cities = AppStorage.readAsset(BankApp.getInstance(), "bdMap/bdcity.txt");
		Gson gson = new Gson();
		if(cacheList == null){
			cacheList = gson.fromJson(cities,
					new CityListType(this).getType());
		}
		return cacheList;
	}
}
