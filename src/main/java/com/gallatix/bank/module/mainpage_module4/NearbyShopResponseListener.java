/*
 * Turns a nearby-shop response into a map. The activity parses the string, each returned shop
 * becomes one overlay marker, and the markers and the searched address go to
 * LocationClickListener, which shows the map. When the activity rejects the result, only the
 * progress dialog is closed.
 */
package com.gallatix.bank.module.mainpage_module4;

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

class NearbyShopResponseListener implements Response.Listener {

	final AbsContentActivityModuleFour activity;
	final OutPacketnearbyshopEntity entity;
	final AddressDetile address;

	NearbyShopResponseListener(AbsContentActivityModuleFour activity,
			OutPacketnearbyshopEntity entity, AddressDetile addressDetile) {
		this.activity = activity;
		this.entity = entity;
		this.address = addressDetile;
	}

	@Override
	public void onResponse(Object response) {
		// Volley delivers the body as an Object, so it is cast to String before parsing.
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		InPacketnearbyShopEntity result = (InPacketnearbyShopEntity) activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		if (activity.praseResult(result)) {
			result.getResponsebody();
			MapEntity mapEntity = new MapEntity();
			// The searched address is stored next to the shop markers, so the map gets both from
			// one entity.
			mapEntity.setDetile(address);
			List<OverlayDetile> list = new ArrayList<OverlayDetile>();
			for (StoreIntroduction temp : result.getResponsebody()
					.getShopList()) {
				// Each StoreIntroduction maps field by field to one OverlayDetile: shop name to
				// title, address, mobile to number, coordinate, login ID and shop ID. Three shops
				// give three markers in the same order.
				OverlayDetile detile = new OverlayDetile();
				detile.setTitle(temp.getShopName());
				detile.setAddress(temp.getShopAddress());
				detile.setNumber(temp.getMobile());
				detile.setCoord(temp.getShopCoord());
				detile.setLoginId(temp.getLoginId());
				detile.setShopId(temp.getShopId());
				list.add(detile);
			}
			mapEntity.setOverlayDetiles(list);

			new LocationClickListener(activity, mapEntity).showMap();
		} else {
			activity.dismissDialog();
		}
	}
}
