package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.widget.adapter.PayForStoreAdapter;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.util.Iterator;
import java.util.List;

/**
 * Handles the goods reply for the newer gathering screen. After the result check passes, it
 * rebuilds the activity's goods list with only the goods StoreGoods recognises, each at quantity
 * zero. It then binds a new adapter and attaches a totals listener that writes count and money
 * back to the activity.
 */
class WalletGatheringNewGoodsResponseListener implements Response.Listener {
    final WalletGatheringForPersonNewActivity activity;
    final OutPacketgetShopGoodsDetailsEntity goodsRequest;


    WalletGatheringNewGoodsResponseListener(final WalletGatheringForPersonNewActivity owner, final OutPacketgetShopGoodsDetailsEntity request) {
        this.activity = owner;
        this.goodsRequest = request;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a String body for this cast to succeed.
        handleGoodsResponseNew((String) response);
    }

    public void handleGoodsResponseNew(final String response) {
        // Closed before parsing, so the dialog goes away even when the result check fails.
        activity.dismissDialog();
        InPacketgetShopGoodsDetailsEntity goodsEntity = (InPacketgetShopGoodsDetailsEntity) activity.getInPacketEntity(goodsRequest
                .getFunctionName(), response.toString());
        if (activity.praseResult(goodsEntity)) {
            List<Good> list = goodsEntity.getResponsebody().getGoodsList();
            // With a null goods list the existing rows and adapter stay as they were.
            if (list != null) {
                activity.goodsList.clear();
                Iterator<Good> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Good good = iterator.next();
                    // An unknown good id returns no StoreGoods, and that good gets no row.
                    StoreGoods storeGoods = StoreGoods.getStore(good.getGoodId());
                    if (storeGoods != null) {
                        PayForStoreEntity storeEntity = new PayForStoreEntity();
                        storeEntity.setIconId(storeGoods.getId());
                        storeEntity.setThing(good.getGoodName());
                        storeEntity.setUnitPrice(good.getPrice());
                        // Quantities start at zero, so totals change only through the adapter's
                        // selection callbacks.
                        storeEntity.setNumber(0);
                        activity.goodsList.add(storeEntity);
                    }
                }
                // A new adapter is created on each successful reply, replacing the previous one.
                activity.goodsAdapter = new PayForStoreAdapter(activity.mContext, activity.goodsList);
                activity.goodsListView.setAdapter(activity.goodsAdapter);
                if (activity.goodsAdapter != null) {
                    activity.goodsAdapter.setListener(new GoodsTotalsChangeNewListener(this));
                }
            }
        }
    }
}
