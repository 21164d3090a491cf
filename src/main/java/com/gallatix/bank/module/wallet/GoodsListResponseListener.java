/*
 * Handles the server reply to the shop goods query. The activity parses the raw string into a
 * response entity, and on success the code builds the store items shown on the pay-for-store
 * screen. Each good whose id maps to a StoreGoods entry becomes a PayForStoreEntity with icon,
 * name, price and zero quantity, and the rest are dropped. A new adapter is then bound to the list
 * and given a StoreTotalsCallback, which copies the selected totals back into the activity as
 * quantities change.
 */
package com.gallatix.bank.module.wallet;

import com.android.volley.Response;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.widget.adapter.PayForStoreAdapter;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.util.ArrayList;
import java.util.List;

class GoodsListResponseListener implements Response.Listener
{
    final WalletPayForStoreActivity activity;
    final OutPacketgetShopGoodsDetailsEntity entity;

    GoodsListResponseListener(WalletPayForStoreActivity activity, OutPacketgetShopGoodsDetailsEntity entity)
    {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleResponse((String) response);
    }

    public void handleResponse(String response)
    {
        // The loading dialog is dismissed first so it closes even when parsing or the result check
        // fails.
        activity.dismissDialog();
        InPacketgetShopGoodsDetailsEntity resultEntity = (InPacketgetShopGoodsDetailsEntity)
                activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        // When praseResult returns false nothing below runs, so the previous list and adapter stay
        // in place.
        if (activity.praseResult(resultEntity))
        {
            List<Good> goodsList = resultEntity.getResponsebody().getGoodsList();
            // A null goods list also leaves the screen unchanged, while an empty one yields an
            // empty adapter.
            if (goodsList != null)
            {
                activity.payForStoreItems = new ArrayList<PayForStoreEntity>();
                for (Good good : goodsList)
                {
                    StoreGoods storeGoods = StoreGoods.getStore(good.getGoodId());
                    // Goods whose id has no StoreGoods match are skipped, so the shown list can be
                    // shorter than the server's.
                    if (storeGoods != null)
                    {
                        PayForStoreEntity storeGood = new PayForStoreEntity();
                        storeGood.setIconId(storeGoods.getId());
                        storeGood.setThing(good.getGoodName());
                        storeGood.setUnitPrice(good.getPrice());
                        // Every item starts at quantity 0, so totals come only from later changes
                        // made through the adapter.
                        storeGood.setNumber(0);
                        activity.payForStoreItems.add(storeGood);
                    }
                }
                activity.detailAdapter = new PayForStoreAdapter(activity.mContext, activity.payForStoreItems);
                activity.detailListView.setAdapter(activity.detailAdapter);
                if (activity.detailAdapter != null)
                {
                    // The callback is given this listener so it can reach the activity through
                    // owner.activity.
                    activity.detailAdapter.setListener(new StoreTotalsCallback(this));
                }
            }
        }
    }
}
