/*
 * Lets the user pick a shop address on a Baidu map and sends it, with province, city, district and
 * coordinates, to the server. initMap creates the map and the POI, suggestion and geocoder
 * searches with this activity as listener of all three, then moveToSavedAddress centers on the
 * app's current address and asks for its reverse geocode. A POI search marks each hit, takes the
 * first hit as the chosen point and requests its detail, whose location is reverse geocoded in
 * turn. latitude, longitude, province, city and district are shared state written by these
 * callbacks and read by validateInput and submitAddress, while firstLocate picks how a reverse
 * geocode result is applied.
 */
package com.gallatix.bank.module.baidumap;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhsetshopaddress.OutPacketsetShopAddressEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

/**
 * 地图主类
 * **/
public class BaiduMapActivity extends AppBaseActivity implements
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {

	BitmapDescriptor markerIcon;
	MapView mapView;
	BaiduMap baiduMap;
	/**省 字段*/
	public String province;
	/**市 字段*/
	public String city;
	/**区 字段*/
	public String district;
	// 定位相关
	private MyLocationConfiguration.LocationMode locationMode;
	TextView addressView;
	ViewGroup searchLayout;
	private TextView searchButton;
	/**
	 * True until the first successful reverse geocode after moveToSavedAddress; while true,
	 * onGetReverseGeoCodeResult moves the map, drops a marker and overwrites the region label and
	 * the input text, and afterwards it only refreshes the region label.
	 */
	private boolean firstLocate = true;
	PoiSearch poiSearch = null;
	private SuggestionSearch suggestionSearch = null;
	GeoCoder geoCoder = null;
	boolean mapInitialized = true;
	int poiCount = 0;
	/**
	 * The chosen point, with 0.0/0.0 meaning none yet: resetCoords sets that pair and
	 * validateInput rejects it. It is written by the first POI hit, by the POI detail and by the
	 * first reverse geocode.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private int retryCount = 3;
	AutoCompleteTextView addressInput = null;
	private ArrayAdapter<String> suggestionAdapter = null;
	boolean autoLocate = true;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_store_mystore_switch_where_title);
		// 修改标题显示内容
		mTitleBar.setRightButton(R.string.confirm,
				new SubmitClickListener(this));
		// 修改右边按键上的内容为确定
	}

	@Override
	protected void installViews() {
		// The layout must be set before initMap and findViews look up views in it.
		setContentView(R.layout.module_baidu_map_view);
		initMap();
		findViews();
		moveToSavedAddress();
	}

	@Override
	protected void registerEvents() {
		bindListeners();
	}

	private void bindListeners() {
		searchLayout.setOnClickListener(new CityPickerClickListener(this));
		
		addressInput.addTextChangedListener(new AddressTextWatcher(this));
		searchButton.setOnClickListener(new CitySearchClickListener(this));
	}

	private void moveToSavedAddress()
	{
		// Clearing the coordinates first means that with no saved address validateInput still sees
		// 0.0/0.0 until a search or geocode sets a point.
		resetCoords();
		// Re-arms the first-result branch so the saved address's reverse geocode fills the labels
		// and places a marker.
		firstLocate = true;
		// 地图层记住上次的地址
		AddressDetile address = BankApp.getInstance().getCurrentAddress();
		// With no current address the map keeps its default view and no geocode is requested.
		if (address != null) {
			// The map jumps to the saved point without animation; the reverse geocode of the same
			// point then fills province, city and district.
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(new LatLng(address.getLatitude(), address
							.getLongitude()));
			baiduMap.setMapStatus(u);
			LatLng ptCenter = new LatLng(address.getLatitude(), address
					.getLongitude());
			// 反地理编码查询
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(ptCenter));
		}
	}
	final void resetCoords()
	{
		latitude = 0.0;
		longitude = 0.0;
	}

	@SuppressLint("CutPasteId")
	private void findViews() {
		searchButton = (TextView) findViewById(R.id.search);
		addressView = (TextView) findViewById(R.id.tv_module_store_swith_where);
		searchLayout = (ViewGroup) findViewById(R.id.fl_module_store_swith_where);
		addressInput = (AutoCompleteTextView) findViewById(R.id.tv_module_store_swith_where_content);
		// Backs the drop-down list of addressInput; onGetSuggestionResult refills it.
		suggestionAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line);
		addressInput.setAdapter(suggestionAdapter);
	}

	private void initMap() {
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.baidu_me);
		mapView = (MapView) findViewById(R.id.bmapsView);
		baiduMap = mapView.getMap();
		// 设置指南针默认不显示在地图中心显示
		baiduMap.getUiSettings().setCompassEnabled(false);
		// poi查询
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(BaiduMapActivity.this);
		// 下拉搜索模块初始化
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch
				.setOnGetSuggestionResultListener(BaiduMapActivity.this);
		geoCoder = GeoCoder.newInstance();
		// 添加搜索结果监听器
		geoCoder.setOnGetGeoCodeResultListener(BaiduMapActivity.this);
		moveToSavedAddress();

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
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		// Releases each search object created in initMap after the map itself.
		poiSearch.destroy();
		suggestionSearch.destroy();
		geoCoder.destroy();
		super.onDestroy();
	}
	/**
	 * 获取POI检索结果
	 * **/
	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND gives a toast and leaves the map and coordinates as
		// they were; errors other than NO_ERROR and AMBIGUOUS_KEYWORD fall through with no effect.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(BaiduMapActivity.this,
					ValueUtil.getString(R.string.string_baidumap_no_find_result),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Removes earlier markers, including one placed by a reverse geocode, before drawing
			// this result.
			baiduMap.clear();
			// 获取POI检索结果
			List<PoiInfo> poiList = result.getAllPoi();
			if (poiList != null && poiList.size() > 0) {
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.baidu_newloc);
				// 获得当前位置获得的poi结果，显示到百度地图上(更新百度地图)
				for (int i = 0; i < poiList.size(); i++) {
					// zIndex follows the list position, so three hits get 0, 1 and 2.
					MarkerOptions option = new MarkerOptions()
							.position(result.getAllPoi().get(i).location)
							.icon(bitmap).zIndex(i).draggable(false);

					baiduMap.addOverlay(option);
					// 监听标记事件
					baiduMap.setOnMarkerClickListener(new PoiMarkerClickListener(this, result, i));
					// Only the first hit has its detail requested; onGetPoiDetailResult then sets
					// the coordinates and input text again from that detail.
					if (i == 0) {
						// poi 详情查询
						poiSearch.searchPoiDetail(new PoiDetailSearchOption()
								.poiUid(result.getAllPoi().get(0).uid));
					}
				}
				// 获得中心点的以经纬坐标形式表示的地理坐标
				LatLng cenpt = result.getAllPoi().get(0).location;
				this.latitude = cenpt.latitude;
				this.longitude = cenpt.longitude;
				// 定义地图状态
				MapStatus mapStatus = new MapStatus.Builder().target(cenpt)
						.zoom(15).build();
				// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newMapStatus(mapStatus);
				baiduMap.animateMapStatus(mapStatusUpdate, 500);
			}
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			CommonUtils.showToast(getString(R.string.module_store_mystore_switch_where_not_found));
		}

	}

	/**
	 * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果 detailSearch
	 * **/
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any error shows a dialog and leaves coordinates and text unchanged.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			showDialogTip(getString(R.string.module_store_mystore_switch_where_not_found));
		} else {
			// 获取Place详情页检索结果
			addressInput.setText(result.getAddress() + result.getName());
			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;
			// Reverse geocodes the detail location to fill province, city and district; if
			// firstLocate is still true, that result also replaces the input text with the plain
			// geocoded address.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(result.getLocation()));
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
		// Replaces the previous suggestions; entries with a null key are skipped.
		suggestionAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
			if (info.key != null)
				suggestionAdapter.add(info.key);
		}
		suggestionAdapter.notifyDataSetChanged();
	}
	/**
	 * 获取地址编码结果
	 * **/
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
	/**
	 * 获取反向地理编码结果
	 * **/
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result only shows a toast; coordinates, fields and labels keep their
		// values.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(
					BaiduMapActivity.this,
					ValueUtil.getString(R.string.string_baidumap_no_find_result_sorry),
					Toast.LENGTH_LONG).show();
		} else {
			// The first branch takes the result's own location as the chosen point and redraws the
			// map around it.
			if (this.firstLocate) {
				// 重新设置坐标位置，还原默认量
				firstLocate = false;
				// 设置经度纬度的值
				LatLng latLng_point = result.getLocation();
				latitude = latLng_point.latitude;
				longitude = latLng_point.longitude;
				// 定义地图状态
				MapStatus mapStatus = new MapStatus.Builder()
						.target(latLng_point).zoom(15).build();
				// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newMapStatus(mapStatus);
				baiduMap.animateMapStatus(mapStatusUpdate, 500);
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.baidu_newloc);
				// 构建MarkerOption，用于在地图上添加Marker
				MarkerOptions option = new MarkerOptions().position(latLng_point)
						.icon(bitmap).zIndex(1).draggable(false);
				// 在地图上添加Marker，并显示
				baiduMap.addOverlay(option);
				// 监听标记事件
				baiduMap.setOnMarkerClickListener(new ReverseGeoMarkerClickListener(this, result));
				this.province = result.getAddressDetail().province;
				this.city = result.getAddressDetail().city;
				this.district = result.getAddressDetail().district;
				// The label joins the three parts with no separator, so parts A, B and C show as
				// "ABC".
				addressView.setText(province + city + district);
				addressInput.setText(result.getAddress());
			} else {
				// Later results only rebuild the region label; the map, marker and input text stay
				// as they are.
				if (result.getAddressDetail() != null) {
					// 获取反向地理编码结果
					ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
					// Empty parts are left out of the label, so a result with no district shows
					// just province and city.
					StringBuffer sb = new StringBuffer();
					if (!StringUtil.isEmpty(addressDetail.province)) {
						this.province = addressDetail.province;
						sb.append(addressDetail.province);
					}
					if (!StringUtil.isEmpty(addressDetail.city)) {
						this.city = addressDetail.city;
						sb.append(addressDetail.city);
					}
					if (!StringUtil.isEmpty(addressDetail.district)) {
						this.district = addressDetail.district;
						sb.append(addressDetail.district);
					}
					this.province = result.getAddressDetail().province;
					this.city = result.getAddressDetail().city;
					this.district = result.getAddressDetail().district;

					addressView.setText(sb.toString());
				}
			}

		}
	}

	/**
	 * Builds the set-shop-address request from the current input text, region fields and
	 * coordinates, then posts it; the response goes to SetShopAddressResponseListener together
	 * with the entity.
	 */
	final void submitAddress() {
		showProgress(null);
		OutPacketsetShopAddressEntity outEntity = new OutPacketsetShopAddressEntity();
		outEntity.setLoginId(ServiceLocator.getAccountState().getLoginUser()
				.getLoginID());
		outEntity.setShopAddress(addressInput.getText().toString());
		outEntity.setProvince(province);
		outEntity.setCity(city);
		outEntity.setZone(district);
		// Coordinates are sent as latitude:longitude in Java's double formatting, e.g. 39.9 and
		// 116.4 give "39.9:116.4".
		outEntity.setShopCoord(latitude + ":" + longitude);
		Requestsecurity security = new Requestsecurity();
		// The request string is built from the entity's function name, a new Requestsecurity and
		// the entity, then sent with request code 1 under Contant.MODULE_USER.
		String sendString = PostRequest.getPostString(
				outEntity.getFunctionName(), security, outEntity);
		startDoHttp(1, Contant.MODULE_USER,
				sendString, new SetShopAddressResponseListener(this,
						outEntity));
	}

	/**
	 * Checks in order and stops at the first failure with one toast: empty input text, empty
	 * district, then both coordinates exactly 0.0; a point with only one coordinate at 0.0 passes,
	 * and true is returned only when every check passes.
	 */
	final boolean validateInput() {
		if (StringUtil.isEmpty(addressInput.getText().toString())) {
			// 詳細地址为空
			showToast(ValueUtil
					.getString(R.string.string_baidumap_detail_address_not_empty));
			return false;
		} else if (StringUtil.isEmpty(this.district)) {
			// 门店所属地区不能为空
			showToast(ValueUtil
					.getString(R.string.string_baidumap_detail_address_not_empty));
			return false;
		} else if ((0.0 == latitude) && (0.0 == longitude)) // 检测地理坐标是否为0.0 0.0
															// 如果还是为0.0
															// 0.0
															// 说明没有获得设定位置
		{
			showToast(ValueUtil
					.getString(R.string.string_baidumap_get_shop_gps_fail));
			return false;
		}
		return true;
	}

}
