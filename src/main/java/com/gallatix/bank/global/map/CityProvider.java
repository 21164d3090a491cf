/*
 * Supplies the province list used for address selection; getProvinces forwards to getCities, so
 * both return the same data.
 */
package com.gallatix.bank.global.map;

import com.gallatix.bank.entity.baiduMap.BaiduMapProvince;

import java.util.List;

/**
 * Application:地址提供
 */
public interface CityProvider {
	/**
	 * 获取省份列表
	 */
	List<BaiduMapProvince> getCities();

	/**
	 * 获取省份列表 (同 getCities)
	 */
	default List<BaiduMapProvince> getProvinces() {
		return getCities();
	}
}
