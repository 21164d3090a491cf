/*
 * Loads the shop's goods for StoreGetMoneyActivity from the goods-details reply. An accepted
 * result stores the goods list on the activity. A null or empty list shows a dialog saying the
 * shop has no goods listed yet, and clicking that dialog closes the activity.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.InPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;

/**
 * 获取信息 结果回调
 */

class ShopGoodsResponseListener implements Response.Listener
{
    final StoreGetMoneyActivity        activity;
    final OutPacketgetShopGoodsDetailsEntity request;

    ShopGoodsResponseListener(StoreGetMoneyActivity activity,
            OutPacketgetShopGoodsDetailsEntity request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response)
    {
        this.handleResponse((String) response);

    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        InPacketgetShopGoodsDetailsEntity entity = (InPacketgetShopGoodsDetailsEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        if (activity.praseResult(entity))
        {
            // The list is stored even when it is null or empty, so the goods field always holds
            // the latest accepted reply.
            activity.goods = entity.getResponsebody().getGoodsList();
            if (null == activity.goods || activity.goods.size() == 0)
            {
                // Both the null and the empty case lead here, and the dialog's click handler is
                // the only path that closes the screen.
                activity.showPayResultDialog("您的银铺未设置商品，请先去\"我的银铺\"上架商品",
                        new ShopEmptyDialogClickListener(this));
            }
        }

    }
}
