/*
 * Turns the nearby-shop reply into map data and hands it on for display. The callback holds the
 * request entity, used to parse the reply by function name, and the address that triggered the
 * query, which becomes the map's own location. On success each returned shop becomes one overlay
 * entry, and LocationClickListener.startLocating is called with the assembled MapEntity. On
 * failure the activity's dialog is closed.
 */
package com.gallatix.bank.module.mainpage;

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

class ShopListCallback implements Response.Listener {
    final MainPageActivity activity;
    final OutPacketnearbyshopEntity entity;
    final AddressDetile addressDetail;

    ShopListCallback(MainPageActivity activity, OutPacketnearbyshopEntity entity, AddressDetile addressDetail) {
        this.activity = activity;
        this.entity = entity;
        this.addressDetail = addressDetail;
    }

    @Override
    public void onResponse(Object response) {
        handleShopResponse((String) response);
    }

    public void handleShopResponse(String response) {
        InPacketnearbyShopEntity inPacketEntity = (InPacketnearbyShopEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(inPacketEntity)) {
            inPacketEntity.getResponsebody();
            MapEntity mapEntity = new MapEntity();
            mapEntity.setDetile(addressDetail);
            List<OverlayDetile> overlayDetiles = new ArrayList<OverlayDetile>();
            // Fields are copied one to one, and the shop's mobile becomes the overlay number. An
            // empty shop list gives an empty overlay list, and locating still starts.
            for (StoreIntroduction shop : inPacketEntity.getResponsebody().getShopList()) {
                OverlayDetile overlayDetile = new OverlayDetile();
                overlayDetile.setTitle(shop.getShopName());
                overlayDetile.setAddress(shop.getShopAddress());
                overlayDetile.setNumber(shop.getMobile());
                overlayDetile.setCoord(shop.getShopCoord());
                overlayDetile.setLoginId(shop.getLoginId());
                overlayDetile.setShopId(shop.getShopId());
                overlayDetiles.add(overlayDetile);
            }
            mapEntity.setOverlayDetiles(overlayDetiles);
            // A new LocationClickListener is created for each accepted reply and started at once.
            new LocationClickListener(activity, mapEntity).startLocating();
            return;
        }
        // Only the failure path closes the dialog here.
        activity.dismissDialog();
    }
}
