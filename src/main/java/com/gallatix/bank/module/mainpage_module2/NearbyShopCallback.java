/*
 * Volley success listener for the nearby shop request: it parses the response and, on success,
 * builds a map entity from the current address plus one overlay for each returned shop, then
 * starts locating with it. On failure, it only closes the activity's dialog.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.android.volley.Response;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.baiduMap.MapEntity;
import com.gallatix.bank.entity.baiduMap.OverlayDetile;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.InPacketnearbyShopEntity;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.StoreIntroduction;
import com.gallatix.bank.module.even.LocationClickListener;

import java.util.ArrayList;
import java.util.List;

class NearbyShopCallback implements Response.Listener {
	
	final AbsContentActivityModuleTwo activity;
	final OutPacketnearbyshopEntity request;
	final AddressDetile address;
	
	NearbyShopCallback(AbsContentActivityModuleTwo activity,
			OutPacketnearbyshopEntity request,
			AddressDetile address) {
		this.activity = activity;
		this.request = request;
		this.address = address;
	}

	@Override
	public void onResponse(Object response) {
		// The response is cast to String, so the request must deliver its body as text.
		handleShopResponse((String) response);
	}
	
	public void handleShopResponse(String response) {
		// The request's function name tells the activity which packet type to parse the text into.
		InPacketnearbyShopEntity inPacketEntity = (InPacketnearbyShopEntity) activity
				.getInPacketEntity(request.getFunctionName(),
						response
								.toString());
		// praseResult decides success; only on success is the response body read.
		if (activity.praseResult(inPacketEntity)) {
			inPacketEntity.getResponsebody();
			MapEntity mapEntity = new MapEntity();// 实例化地图对象
			mapEntity.setDetile(address);// 设置当前位置信息
			// 返回门店列表信息
			List<StoreIntroduction> nearbyShops = inPacketEntity
					.getResponsebody().getShopList();
			List<OverlayDetile> detiles = new ArrayList<OverlayDetile>();
			// Each shop's name, address, phone, coordinates, login ID and shop ID are copied into
			// one overlay, in the order the server listed the shops.
			for (StoreIntroduction si:nearbyShops) {
				OverlayDetile detile = new OverlayDetile();
				detile.setTitle(si.getShopName());
				detile.setAddress(si.getShopAddress());
				detile.setNumber(si.getMobile());
				detile.setCoord(si.getShopCoord());
				detile.setLoginId(si.getLoginId());
				detile.setShopId(si.getShopId());
				detiles.add(detile);
			}
			mapEntity.setOverlayDetiles(detiles);
			// The map entity is complete before locating starts, so the listener receives the
			// current address and all the shop overlays at once.
			new LocationClickListener(activity, mapEntity).startLocating();
		} else {
			activity.dismissDialog();
		}
		
	}

}
