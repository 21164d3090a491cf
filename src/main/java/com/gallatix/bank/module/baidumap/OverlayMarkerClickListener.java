/*
 * Opens an info window above a tapped store marker in MapActivity. The marker's index is found by
 * reference in activity.markers and reused for overlayDetails, which works only because addMarkers
 * filled both lists in the same order.
 */
package com.gallatix.bank.module.baidumap;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.gallatix.bank.entity.baiduMap.OverlayDetile;

class OverlayMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final MapActivity activity;

	OverlayMarkerClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		for (int i = 0; i < activity.markers.size(); i++) {
			// Compared by reference, since the SDK passes back the same Marker object that
			// addOverlay returned.
			if (marker == activity.markers.get(i)) {
				View view = activity.createOverlayView(activity.overlayDetails.get(i));
				final OverlayDetile overlayDetiles = activity.overlayDetails.get(i);
				OverlayInfoWindowClickListener listener = new OverlayInfoWindowClickListener(this, overlayDetiles);
				LatLng ll = marker.getPosition();
				ll = new LatLng(ll.latitude, ll.longitude);
				// The window is a bitmap of the inflated view, placed at the marker with a y
				// offset of -60, and is kept in activity.infoWindow.
				activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -60, listener);
				activity.baiduMap.showInfoWindow(activity.infoWindow);
			}
		}

		// Returning false reports the click as not consumed.
		return false;
	}
}
