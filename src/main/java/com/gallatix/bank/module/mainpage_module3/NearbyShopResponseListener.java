/*
 * Handles the nearby-shop query reply. The raw string is parsed through the activity into a reply
 * packet, using the request's function name. If the activity accepts the result, each listed shop
 * becomes a map overlay next to the address captured when the query was made. The resulting map
 * entity is then handed to a LocationClickListener to start locating. A rejected result only
 * closes the progress dialog.
 */
package com.gallatix.bank.module.mainpage_module3;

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

/**
 * 附近店铺查询结果返回数据处理
 */
class NearbyShopResponseListener implements Response.Listener {
    private final AbsContentActivityModuleThree activity;
    private final OutPacketnearbyshopEntity request;
    /**
     * The address the query was made for; it becomes the map entity's own position.
     */
    private final AddressDetile location;

    NearbyShopResponseListener(AbsContentActivityModuleThree activity, OutPacketnearbyshopEntity request,
                               AddressDetile location) {
        this.activity = activity;
        this.request = request;
        this.location = location;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the body over as an Object, and this listener expects a String, so any
        // other type fails the cast.
        String responseString = (String) response;
        handleResponse(responseString);
    }

    public void handleResponse(String response) {
        InPacketnearbyShopEntity inPacket = (InPacketnearbyShopEntity) activity.getInPacketEntity(
                request.getFunctionName(), response.toString());
        if (activity.praseResult(inPacket)) {
            inPacket.getResponsebody();
            MapEntity mapEntity = new MapEntity();
            mapEntity.setDetile(location);
            List<OverlayDetile> datas = new ArrayList<>();
            // Overlays keep the shop list's order. An empty list still goes on with no overlays,
            // while a null list makes the for-each throw a NullPointerException.
            for (StoreIntroduction introduction : inPacket.getResponsebody().getShopList()) {
                // Name, address, mobile, coordinate, login ID and shop ID are copied one to one
                // from the shop entry.
                OverlayDetile overlayDetile = new OverlayDetile();
                overlayDetile.setTitle(introduction.getShopName());
                overlayDetile.setAddress(introduction.getShopAddress());
                overlayDetile.setNumber(introduction.getMobile());
                overlayDetile.setCoord(introduction.getShopCoord());
                overlayDetile.setLoginId(introduction.getLoginId());
                overlayDetile.setShopId(introduction.getShopId());
                datas.add(overlayDetile);
            }
            mapEntity.setOverlayDetiles(datas);
            new LocationClickListener(activity, mapEntity).startLocating();
        } else {
            // Only the failure path closes the dialog here; on success it is left open.
            activity.dismissDialog();
        }
    }
}
