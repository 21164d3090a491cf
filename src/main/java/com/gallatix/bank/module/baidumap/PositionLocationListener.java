/*
 * Applies each location fix to BaiduMapPositionActivity's my-location layer; on the first fix
 * only, it pans there and places five store markers nearby. Null fixes, and fixes arriving after
 * mapView is nulled, are ignored. New markers are appended to activity.markers, which
 * PositionMarkerClickListener uses to number them.
 */
package com.gallatix.bank.module.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class PositionLocationListener implements BDLocationListener {
	final BaiduMapPositionActivity activity;

	public PositionLocationListener(BaiduMapPositionActivity activity) {
		this.activity = activity;
	}

	public void onReceiveLocation(BDLocation location) {

		if (location == null || activity.mapView == null) {
			return;
		}

		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();

		activity.baiduMap.setMyLocationData(locData);

		// firstFix is cleared before the markers are placed, so they are added once rather than on
		// every fix.
		if (activity.firstFix) {
			activity.firstFix = false;
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			activity.baiduMap.animateMapStatus(msu);

			// 在当前位置附近放置5个标注
			for (int i = 0; i < 5; i++) {

				// Even i shifts latitude by 0.001 + i*0.002 with longitude +0.001, so i=0,2,4 give
				// +0.001, +0.005 and +0.009. Odd i shifts longitude instead, so i=1,3 give +0.003
				// and +0.007 with latitude +0.001.
				if (i % 2 == 0) {

					LatLng ll = new LatLng(location.getLatitude() + (0.001 + i * 0.002), location.getLongitude() + 0.001);

					// anchor(0.5, 0.5) centres the icon on the point; z-index 7, no rotation and
					// no perspective apply to all five markers.
					OverlayOptions options = new MarkerOptions().position(ll).icon(activity.storeIcon).perspective(false).anchor(0.5f, 0.5f).rotate((float) 0).zIndex(7);

					activity.markers.add((Marker) activity.baiduMap.addOverlay(options));
				} else {
					LatLng ll = new LatLng(location.getLatitude() + 0.001, location.getLongitude() + (0.001 + i * 0.002));

					OverlayOptions options = new MarkerOptions().position(ll).icon(activity.storeIcon).perspective(false).anchor(0.5f, 0.5f).rotate((float) 0).zIndex(7);

					activity.markers.add((Marker) activity.baiduMap.addOverlay(options));
				}
			}
		}
	}
}
