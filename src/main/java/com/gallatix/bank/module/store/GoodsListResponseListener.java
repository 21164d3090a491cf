/*
 * Handles the reply to a shop goods request for MyStoreAddGoodsActivity. It closes the progress
 * dialog and parses the reply by the request packet's function name. An accepted reply's goods
 * list is stored in the activity's existingGoods before the lists are built.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;

class GoodsListResponseListener implements com.android.volley.Response.Listener {
    final MyStoreAddGoodsActivity activity;
    final OutPacketgetShopGoodsDetailsEntity entity;

    GoodsListResponseListener(MyStoreAddGoodsActivity activity, OutPacketgetShopGoodsDetailsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketgetShopGoodsDetailsEntity inPacket = (InPacketgetShopGoodsDetailsEntity) activity
                .getInPacketEntity(entity.getFunctionName(), response.toString());
        if (activity.praseResult(inPacket)) {
            // Only an accepted reply replaces existingGoods; a rejected one keeps the earlier
            // value.
            activity.existingGoods = inPacket.getResponsebody().getGoodsList();
        }

        // Runs whether or not the reply was accepted, as the error listener also does.
        activity.initListViews();
    }
}
