/*
 * Shows a text info window on a tapped marker in BaiduMapPositionActivity, labelled with a prefix
 * string plus the marker's index from activity.indexOfMarker. Markers not in activity.markers get
 * no window.
 */
package com.gallatix.bank.module.baidumap;

import android.graphics.Color;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class PositionMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final BaiduMapPositionActivity activity;

	PositionMarkerClickListener(BaiduMapPositionActivity activity) {
		this.activity = activity;
	}

	public boolean onMarkerClick(Marker marker) {

		// A new Button is built on each tap only to be rendered into a bitmap; it is never
		// attached to a layout.
		Button button = new Button(activity.getApplicationContext());

		button.setBackgroundResource(R.drawable.popup);

		button.setTextColor(Color.BLACK);

		if (activity.markers.contains(marker)) {
			String position = ValueUtil.getString(R.string.string_BaiduMapPositionActivity_tip01) + activity.indexOfMarker(activity.markers, marker);
			button.setText(position);

			LatLng ll = marker.getPosition();

			// A null click listener makes taps on the window do nothing; the window sits at the
			// marker with a y offset of -47.
			InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, null);

			activity.baiduMap.showInfoWindow(mInfoWindow);
		}
		// Returning false reports the click as not consumed.
		return false;
	}
}
