/*
 * Handles the shop-goods response: it parses the reply, builds one list row for each good whose ID
 * StoreGoods knows, shows the rows in the detail list, and attaches StoreGoodsTotalCallback501 so
 * selection changes update the totals. The activity's payForStoreItems and detailAdapter are
 * replaced on each successful response that carries a non-null goods list.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.widget.adapter.PayForStoreAdapter;
import com.gallatix.bank.widget.entity.PayForStoreEntity;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

//加载商店详情

class PayForStoreGoodsListener501 implements Response.Listener
{
    final WalletPayForStoreActivityOEM002501 activity;
    final OutPacketgetShopGoodsDetailsEntity requestEntity;

    PayForStoreGoodsListener501(WalletPayForStoreActivityOEM002501 activity, OutPacketgetShopGoodsDetailsEntity requestEntity)
    {
        this.activity = activity;
        this.requestEntity = requestEntity;
    }

    @Override
    public void onResponse(Object result)
    {
        // Volley delivers the body as Object; it must be a String or the cast throws.
        handleGoodsResponse((String)result);
    }

    public void handleGoodsResponse(String result)
    {
        activity.dismissDialog();
        InPacketgetShopGoodsDetailsEntity entity = (InPacketgetShopGoodsDetailsEntity) activity.
                getInPacketEntity(requestEntity.getFunctionName(), result.toString());
        // When praseResult refuses the entity, nothing changes beyond the closed dialog.
        if(activity.praseResult(entity))
        {
            List<Good> list = entity.getResponsebody().getGoodsList();
            // A null goods list leaves the previous items and adapter in place.
            if(list != null)
            {
                activity.payForStoreItems = new ArrayList<PayForStoreEntity>();
                for(Good good:list)
                {
                    // Goods with no StoreGoods entry are dropped: of three goods where one ID is
                    // unknown, two rows are shown.
                    StoreGoods pic = StoreGoods.getStore(good.getGoodId());
                    if(pic!=null)
                    {
                        PayForStoreEntity storeEntity = new PayForStoreEntity();
                        storeEntity.setIconId(pic.getId());
                        storeEntity.setThing(good.getGoodName());
                        storeEntity.setUnitPrice(good.getPrice());
                        // Every row starts with a count of 0.
                        storeEntity.setNumber(0);
                        activity.payForStoreItems.add(storeEntity);
                    }
                }
                activity.detailAdapter = new PayForStoreAdapter(activity.mContext,activity.payForStoreItems);
                activity.detailListView.setAdapter(activity.detailAdapter);
                if(activity.detailAdapter != null)
                {
                    // The callback receives this listener and reaches the activity through
                    // parent.activity.
                    activity.detailAdapter.setListener(new StoreGoodsTotalCallback501(this));
                }
            }
        }
    }
}
