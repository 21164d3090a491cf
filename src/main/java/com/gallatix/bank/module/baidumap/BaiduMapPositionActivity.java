/*
 * Shows the user's own position on a Baidu map and draws POI search results on it. installViews
 * builds everything in one pass: it loads the self and store icons, enables the location layer,
 * starts a LocationClient with GPS on and bd09ll coordinates feeding locationListener, zooms in
 * three levels and creates POI and suggestion searches with this activity as listener. A
 * successful POI result clears the map and draws it through a PoiDetailOverlay, which also takes
 * over marker clicks from the PositionMarkerClickListener set at startup. onDestroy stops location
 * updates before releasing the map and searches.
 */
package com.gallatix.bank.module.baidumap;

import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图主类
 * **/
public class BaiduMapPositionActivity extends AppBaseActivity
		implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

	LocationClient locationClient;
	BitmapDescriptor selfIcon;
	BitmapDescriptor storeIcon;
	MapView mapView;
	BaiduMap baiduMap;
	// 定位相关
	private MyLocationConfiguration.LocationMode locationMode;
	/** 定位数据监听器 */
	public PositionLocationListener locationListener;
	PoiSearch poiSearch = null;
	private SuggestionSearch suggestionSearch = null;

	/**
	 * 是否首次定位
	 */
	boolean firstFix = true;
	/**
	 * 上一次点击的标记索引
	 */
	private int markerIndex = 0;
	/**
	 * 记录搜索到的结果的Marker
	 */
	List<Marker> markers = new ArrayList<Marker>();

	public BaiduMapPositionActivity() {
		super();
		// The listener is made in the constructor so it already exists when installViews registers
		// it with the LocationClient.
		locationListener = new PositionLocationListener(this);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_baidu_map_position_view);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		selfIcon = BitmapDescriptorFactory.fromResource(R.drawable.baidu_me);
		storeIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.baidu_store);
		mapView = (MapView) findViewById(R.id.bmapsView);
		baiduMap = mapView.getMap();
		// The location layer is turned on here and off again in onDestroy.
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// 打开gps
		option.setCoorType("bd09ll");
		// 设置坐标类型
		locationClient.setLocOption(option);
		locationClient.start();
		// 缩放比例
		MapStatusUpdate u = MapStatusUpdateFactory.zoomBy(3.0f);
		baiduMap.setMapStatus(u); // 放大3级地图级别
		// false turns off direction display, and selfIcon replaces the default location icon.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, false, selfIcon));
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(
				BaiduMapPositionActivity.this);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(
				BaiduMapPositionActivity.this);
		// This click listener stays in effect until a successful POI result installs the overlay
		// in its place.
		baiduMap.setOnMarkerClickListener(new PositionMarkerClickListener(this));
	}

	/** 返回标记在列表中的位置（从1开始），未找到时返回0 */
	final int indexOfMarker(List<Marker> markers, Marker targetMarker) {
		// Compares by identity; for markers [a, b, c] and target b the loop stops at i = 1 and
		// returns 2, while an empty list or a missing marker gives 0.
		int result = 0;
		for (int i = 0; i < markers.size(); i++) {
			if (markers.get(i) == targetMarker) {
				result = i + 1;
				break;
			}
		}
		return result;
	}

	@Override
	protected void registerEvents() {
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		/*
		 * MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		 */
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		/*
		 * MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		 */
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		poiSearch.destroy();
		suggestionSearch.destroy();
		super.onDestroy();
	}

	/**
	 * 获取POI检索结果
	 * **/
	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null or RESULT_NOT_FOUND result only shows a toast; errors other than NO_ERROR and
		// AMBIGUOUS_KEYWORD are ignored.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(BaiduMapPositionActivity.this,
					ValueUtil.getString(R.string.string_baidumap_no_find_result),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Earlier overlays are cleared; the new overlay handles marker clicks for these POIs
			// and zoomToSpan fits the view to them.
			baiduMap.clear();
			PoiOverlay overlay = new PoiDetailOverlay(BaiduMapPositionActivity.this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = ValueUtil.getString(R.string.string_baidumap_zai);
			// Each city is followed by a comma, so cities A and B give the prefix, then "A,B,",
			// then the found-result text.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			Toast.makeText(BaiduMapPositionActivity.this,
					strInfo
							+ ValueUtil.getString(R.string.string_baidumap_find_result),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
	 * **/
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BaiduMapPositionActivity.this,
					ValueUtil.getString(
							R.string.string_baidumap_no_find_result_sorry),
					Toast.LENGTH_SHORT).show();
		} else {
			// Both outcomes only show a short toast; the map is not changed.
			Toast.makeText(BaiduMapPositionActivity.this,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取在线建议搜索结果
	 * **/
	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		if (result == null || result.getAllSuggestions() == null) {
			return;
		}
	}
}
