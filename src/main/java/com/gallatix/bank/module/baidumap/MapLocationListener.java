/*
 * Feeds each location fix into MapActivity's my-location layer and, on the first fix only, pans
 * the map to it. Null fixes, and fixes arriving after onDestroy has nulled mapView, are dropped.
 */
package com.gallatix.bank.module.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class MapLocationListener implements BDLocationListener {
	final MapActivity activity;

	MapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || activity.mapView == null) {
			return;
		}
		// Accuracy comes from the fix's radius, but the direction is a fixed 100 rather than a
		// value taken from the fix.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置地图周围出现蓝色区域代表的方向
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.baiduMap.setMyLocationData(locData);
		// The flag is cleared before panning, so later fixes move only the location dot and not
		// the camera.
		if (activity.firstLocate) {
			activity.firstLocate = false;
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			activity.baiduMap.animateMapStatus(msu);
		}
	}
}
