/*
 * Handles the owner-info reply for StoreGetMoneyActivity and starts the next request. An accepted,
 * non-null response body is stored as ownerInfo, given with the value 1 to a new StoreInfoHelper,
 * and then used to load the shop goods. A null body ends the chain here.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.module.even.StoreInfoHelper;

/**
 * 获取信息 结果回调
 */

class OwnerInfoResponseListener implements Response.Listener
{
    final StoreGetMoneyActivity    activity;
    final OutPacketgetOwnerInfoEntity request;

    OwnerInfoResponseListener(StoreGetMoneyActivity activity,
            OutPacketgetOwnerInfoEntity request)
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
        InPacketgetOwnerInfoEntity entity = (InPacketgetOwnerInfoEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        if (activity.praseResult(entity))
        {
            activity.ownerInfo = entity.getResponsebody();
            if (null != activity.ownerInfo)
            {
                // The helper is built and dropped at once, so any work it does must happen in its
                // constructor.
                new StoreInfoHelper(activity.mContext, activity.ownerInfo, 1);
                // Goods are requested only after owner info is known, because loadShopGoods takes
                // it as input.
                activity.loadShopGoods(activity.ownerInfo);
            }
        }

    }
}
