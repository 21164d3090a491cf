/*
 * Background service that keeps a Baidu LocationClient taking a fix every scanSpan milliseconds.
 * Each fix starts an asynchronous reverse geocode, and each successful result fills the shared
 * static addressDetail and stores it in BankApp as the current address. Other components ask for
 * the address by broadcasting requestLocAction. LocServerReceiver then calls sendLocBroadcast,
 * which copies addressDetail into a new AddressDetile and broadcasts it under locAction. onDestroy
 * stops the client, releases the geocoder, unregisters the receiver and kills pid if it was set.
 */
package com.gallatix.bank.module.server;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.framework.service.keepalive.KeepAliveService;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class LocServer extends KeepAliveService
		implements
		BDLocationListener,
		OnGetGeoCoderResultListener {

	/**
	 * Action names are derived from the class, e.g.
	 * "com.gallatix.bank.module.server.LocServer.requestloc" and "...LocServer.loc".
	 */
	public static String requestLocAction = LocServer.class.getPackage()
			.getName() + "." + LocServer.class.getSimpleName() + ".requestloc";
	/**
	 * Built the same way as requestLocAction; listeners filter on this action to receive the
	 * "address" extra.
	 */
	public static String locAction = LocServer.class.getPackage().getName()
			+ "." + LocServer.class.getSimpleName() + ".loc";



	/**
	 * -1 means onDestroy kills no process; any other value is passed to killProcess.
	 */
	public static int pid = -1;


	private LocServerReceiver receiver;
	
	public static String locAddressKey = "locAddress";
	public static String locLongitudeKey = "locLongitude";
	public static String locLatitudeKey = "locLatitude";
	
	/**
	 * Starts as a resource string and is replaced only by onGetGeoCodeResult; latitude and
	 * longitude stay 0 until the first fix.
	 */
	private String address = ValueUtil.getString(R.string.string_locserver_address);
	private double longitude = 0;
	private double latitude = 0;
	
	LocationClient locationClient ;
	
	private GeoCodeResult geoCodeResult;
	private GeoCoder geoCoder;
	
	private static AddressDetile addressDetail;
	
	/**
	 * 30 * 1000 = 30000 ms between fixes, handed to setScanSpan in onCreate.
	 */
	private static int scanSpan = 30 * 1000;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Uses the application context, so it can be called without an Activity; a service that is
	 * already running is not created again.
	 */
	public static void startLocServer(){
		Intent startServerIntent = new Intent(BankApp.getInstance(),LocServer.class);
		BankApp.getInstance().startService(startServerIntent);
	}
	
	public static void stopLocServer(){
		Intent startServerIntent = new Intent(BankApp.getInstance(),LocServer.class);
		BankApp.getInstance().stopService(startServerIntent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogFactory.e("----SERVIER----", "creat Server");
		// Created before locationClient.start, because the reverse geocode callback writes into it
		// and sendLocBroadcast reads it.
		addressDetail = new AddressDetile();
		//定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		//设置定位设置
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); //打开gps
		option.setCoorType("bd09ll"); //设置坐标类型
		option.setScanSpan(scanSpan);
		locationClient.setLocOption(option);
		//开启定位
		locationClient.start();
		//注册广播接收器，以给外部发送经纬度和地址
		registerRequestReceiver();
		// If creation fails, geoCoder stays null. The later reverseGeoCode call has its own try,
		// so fixes still update latitude and longitude.
		try{
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(this);
		}catch (Exception e){
			
		}
	}
	
	
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	private void registerRequestReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(requestLocAction);
		receiver = new LocServerReceiver(this);
		registerReceiver(receiver, filter);
	}
	
	/**
	 * Copies each field into a fresh object, so receivers get a snapshot of addressDetail.
	 * setPackage limits delivery to this app.
	 */
	final void sendLocBroadcast(){
		if(locationClient != null){
			AddressDetile addFromServer = new AddressDetile();
			Intent intent = new Intent();
			intent.setAction(locAction);
			intent.setPackage(getPackageName());
			addFromServer.setAddress(addressDetail.getAddress());
			addFromServer.setLatitude(addressDetail.getLatitude());
			addFromServer.setLongitude(addressDetail.getLongitude());
			addFromServer.setProvince(addressDetail.getProvince());
			addFromServer.setCity(addressDetail.getCity());
			addFromServer.setDistrict(addressDetail.getDistrict());
			addFromServer.setSDKName(addressDetail.getSDKName());
			intent.putExtra("address", addFromServer);
			sendBroadcast(intent);
			LogFactory.e("----SERVIER----", "server send");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogFactory.e("LocServer", "onDestroy");
		if (locationClient != null) {
			locationClient.stop();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (geoCodeResult != null) {
			geoCodeResult = null;
		}
		// Null only if onCreate never reached registerRequestReceiver.
		if (receiver != null)
			unregisterReceiver(receiver);
		// Runs last, after the client, geocoder and receiver are released.
		if (-1 != pid)
			android.os.Process.killProcess(pid);
	}


	@Override
	public void onReceiveLocation(BDLocation location) {
		if(location != null){
			// Direction is fixed at 100, and only latitude and longitude are read back from
			// locData.
			MyLocationData locData = new MyLocationData.Builder()
			.accuracy(location.getRadius())
			.direction(100)
			.latitude(location.getLatitude())
			.longitude(location.getLongitude()).build();
			latitude = locData.latitude;
			longitude = locData.longitude;
			/**
			 * 主动使用 定位位置 ，反地理编码
			 */
			LatLng llA = new LatLng(latitude , longitude);     
			// The call returns at once; the address arrives later in onGetReverseGeoCodeResult.
			try{
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(llA));
			}catch (Exception e){
				
			}
			LogFactory.e("----SERVIER----", "loclat--" + latitude + "--loclon" + longitude);
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
		// On a null or failed forward geocode, a toast is shown and address and coordinates keep
		// their previous values.
		if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
			Toast.makeText(getApplicationContext(), ValueUtil.getString(R.string.string_locserver_no_find_result), Toast.LENGTH_SHORT).show();
			return;
		}
		/*
		* 	当前解析出的非空的address
		*/
		address = result.getAddress();
		latitude = result.getLocation().latitude;
		longitude = result.getLocation().longitude;
		
		/**
		 * 主动使用 定位位置
		 */
		LatLng llA = new LatLng(latitude , longitude);     
		// Feeds the forward result's coordinates into a reverse geocode, so addressDetail is also
		// refreshed from this path.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(llA));
	}

	/**
	 * 本地获取详细地址「编码」
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed reverse result leaves addressDetail and BankApp's current address as they were.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getApplicationContext(), ValueUtil.getString(R.string.string_baidumap_no_find_result_sorry), Toast.LENGTH_SHORT).show();
			return;
		}
		/**
		 * 获取本地地址数据
		 */
		addressDetail.setAddress(result.getAddress());
		addressDetail.setCity(result.getAddressDetail().city);
		addressDetail.setDistrict(result.getAddressDetail().district);
		addressDetail.setProvince(result.getAddressDetail().province);
		addressDetail.setLatitude(result.getLocation().latitude);
		addressDetail.setLongitude(result.getLocation().longitude);
		addressDetail.setSDKName(Contant.MAP_SDK_NAME);
		// Runs after every successful reverse result, so BankApp's current address follows the
		// most recent fix.
		BankApp.getInstance().setCurrentAddress(addressDetail);
	}

}
