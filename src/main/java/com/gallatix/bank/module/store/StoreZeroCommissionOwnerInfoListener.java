/*
 * Handles the reply to the owner-info query, which the setup listener starts on the
 * zero-commission screen. A passing result with a non-null body is kept as the activity's shopInfo
 * and handed to StoreInfoHelper. That body is then used to start the shop-goods query.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.module.even.StoreInfoHelper;
import com.android.volley.Response;

class StoreZeroCommissionOwnerInfoListener
  implements Response.Listener
{
  final StoreZeroCommissionActivity activity;
  final OutPacketgetOwnerInfoEntity requestEntity;
  
  StoreZeroCommissionOwnerInfoListener(StoreZeroCommissionActivity activity, OutPacketgetOwnerInfoEntity requestEntity)
  {
    this.activity = activity;
    this.requestEntity = requestEntity;
  }
  
  @Override
  public void onResponse(Object response)
  {
    handleResponse((String)response);
  }
  
  public void handleResponse(String response)
  {
    InPacketgetOwnerInfoEntity inEntity = (InPacketgetOwnerInfoEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      this.activity.shopInfo = inEntity.getResponsebody();
      // A passing result with an empty body stops here, so no goods query is made.
      if (this.activity.shopInfo != null)
      {
        // The helper object is not kept; only its constructor runs, with the context, the shop
        // info and the value 1.
        new StoreInfoHelper(this.activity.mContext, this.activity.shopInfo, 1);
        this.activity.loadShopGoods(this.activity.shopInfo);
      }
    }
  }
}
