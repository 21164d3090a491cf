/*
 * Shows a Baidu map centred on a user position carried in a MapEntity intent extra, adds one store
 * marker per OverlayDetile and turns a marker tap into an owner-info request. onCreate sets up the
 * map first, then reads the extra; showUserLocation and addMarkers run only when the extra is a
 * MapEntity. Marker taps go to OverlayMarkerClickListener, which relies on markers and
 * overlayDetails sharing indexes. The info window and BuyConfirmDialog lead to showOverlayDetail,
 * and OwnerInfoResponseListener opens the store payment screen when the reply is accepted.
 */
package com.gallatix.bank.module.baidumap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.entity.baiduMap.OverlayDetile;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends AppBaseActivity {
	/**
	 * Intent extra key under which the caller passes a MapEntity; a value of any other type under
	 * this key is ignored.
	 */
	public static String ENTITY_EXTRA = "mentity";
	/**
	 * Read by MapLocationListener so that only the first received fix moves the camera.
	 */
	boolean firstLocate = true;
	BaiduMap baiduMap;
	MapView mapView;
	private List<Object> items;
	private LocationClient locationClient;
	private BDLocationListener locationListener = new MapLocationListener(this);
	private int titleMode;
	private AddressDetile address;
	private MapEntity mapEntity;

	/**
	 * Zoom level used when centring on the stored user position in showUserLocation.
	 */
	private final int defaultZoom = 15; // 15级

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.module_baidu_map_position_view);
		initMap();

		Intent arg0 = getIntent();
		if (arg0 == null) {
			CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_get_data_fail));
		} else {
			// A missing extra, or one of another type, leaves mapEntity null, which leads to the
			// GPS-failure toast below.
			Serializable arg = arg0.getSerializableExtra(ENTITY_EXTRA);
			if (arg != null) {
				if (arg instanceof MapEntity) {
					mapEntity = (MapEntity) arg;
				}
			}

			if (mapEntity != null) {
				showUserLocation();
				addMarkers();
			} else {
				CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_get_gps_fail));
			}

		}
	}
	/**
	 * Both lists are filled in the same loop in addMarkers, so markers.get(i) is the marker for
	 * overlayDetails.get(i).
	 */
	List<OverlayDetile> overlayDetails;
	List<Marker> markers;
	
	/**
	 * 往地图上标注商户信息
	 */
	private void addMarkers(){
		// A null or empty list shows a toast and leaves markers null, with no click listener
		// bound.
		overlayDetails = mapEntity.getOverlayDetiles();
		if (overlayDetails != null && overlayDetails.size() > 0) {
			markers = new ArrayList<Marker>();
			for(int i = 0; i < overlayDetails.size(); i++){
				BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.baidu_store);
				LatLng point = new LatLng(overlayDetails.get(i).getLat(), overlayDetails.get(i).getLon());
				// Each marker gets its list index as its z-index, so the first store has 0, the
				// next 1, and so on.
				OverlayOptions options = new MarkerOptions().position(point).icon(bd).zIndex(i).draggable(false);
				// For MarkerOptions, addOverlay returns a Marker, the same object the click
				// listener later compares by reference.
				Marker marker = (Marker) baiduMap.addOverlay(options);
				markers.add(marker);
			}
			
			// Bound only once the markers list is complete, since the listener walks it.
			bindMarkerClick();
		} else {
			CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_get_score_shop_fail));
		}
	}
	/**
	 * 绑定Marker点击弹窗
	 */
	private void bindMarkerClick(){
		baiduMap.setOnMarkerClickListener(new OverlayMarkerClickListener(this));
	}

	InfoWindow infoWindow;

	void showOverlayDetail(OverlayDetile overlayDetile) {
		// Prefers the login id and falls back to the store number; the reply is handled in
		// OwnerInfoResponseListener.
		if (overlayDetile.getLoginId() != null) {
			requestOwnerInfo(overlayDetile.getLoginId());
		} else {
			requestOwnerInfo(overlayDetile.getNumber());
		}
	}

	private void initMap() {
		mapView = (MapView) findViewById(R.id.bmapsView);
		baiduMap = mapView.getMap();

		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Turns on the my-location layer that setMyLocationData draws into, both here and in
		// MapLocationListener.
		baiduMap.setMyLocationEnabled(true);
	}

	private void showUserLocation() {
		// The position comes from the stored address, not from a live fix.
		address = mapEntity.getDetile();
		if (address != null) {
			// A BDLocation is built only to carry the coordinates; its radius is not set, so
			// accuracy takes whatever getRadius returns for a new object.
			BDLocation location = new BDLocation();
			location.setLatitude(address.getLatitude());
			location.setLongitude(address.getLongitude());

			LatLng point = new LatLng(location.getLatitude(), location.getLongitude());

			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);

			// Centres on the point at defaultZoom (15) in one immediate setMapStatus call rather
			// than an animation.
			MapStatus zoom = new MapStatus.Builder().target(point).zoom(defaultZoom).build();
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(zoom);
			baiduMap.setMapStatus(msu);
		} else {
			CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_get_user_gps_fail));
		}
	}

	final View createOverlayView(OverlayDetile oDetile) {
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent because the view is turned into a bitmap by
		// BitmapDescriptorFactory.fromView rather than attached to a layout.
		LinearLayout ll = (LinearLayout) li.inflate(R.layout.map_overlay_car, null);

		TextView tv1 = (TextView) ll.findViewById(R.id.tv_map_mark_title);
		TextView tv2 = (TextView) ll.findViewById(R.id.tv_map_mark_phone);
		TextView tv3 = (TextView) ll.findViewById(R.id.tv_map_mark_addre);

		tv1.setText(oDetile.getTitle());
		tv2.setText(oDetile.getShopId());
		tv3.setText(oDetile.getAddress());

		return ll;
	}

	@Override
	protected void onDestroy() {
		// Stopped only if a client was created.
		if (locationClient != null) {
			locationClient.stop();
		}

		if (items != null) {
			items = null;
		}
		// The location layer is disabled and mapView destroyed before it is nulled; location
		// listeners check for the null mapView and drop late fixes.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;

		super.onDestroy();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();

		mTitleBar.setTitleButtons(0, 0, View.GONE);

		// titleMode 0 gives the self-position title and 1 the nearby title; any other value leaves
		// the title text unchanged.
		switch (titleMode) {
		case 0:
			mTitleBar.setTitleText(R.string.module_map_self_title);
			break;
		case 1:
			mTitleBar.setTitleText(R.string.module_map_near_title);
			break;
		default:
			break;
		}
	}

	@Override
	protected void installViews() {
	}

	@Override
	protected void registerEvents() {
	}

	/**
	 * Shows a progress dialog, then builds and posts the owner-info request;
	 * OwnerInfoResponseListener dismisses the dialog.
	 */
	private void requestOwnerInfo(String loginID) {
		showProgress(null);

		OutPacketgetOwnerInfoEntity mEntity = new OutPacketgetOwnerInfoEntity();
		// LoginID carries the signed-in user's id, while the store's id passed in goes into
		// UserId.
		mEntity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		mEntity.setUserId(loginID);
		mEntity.setType("1");

		Requestsecurity mReqsec = new Requestsecurity();
		String postString = PostRequest.getPostString(mEntity.getFunctionName(), mReqsec, mEntity);

		// The request entity goes to the listener so the reply is decoded under the same function
		// name.
		startDoHttp(1, Contant.MODULE_USER, postString, new OwnerInfoResponseListener(this, mEntity));
	}
}
