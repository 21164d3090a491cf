package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.InPacketqueryZeroFeeGatheringEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.OutPacketqueryZeroFeeGatheringEntity;
import com.android.volley.Response;

class StoreZeroCommissionHistoryListener
  implements Response.Listener
{
  final StoreZeroCommissionHistoryActivity activity;
  final OutPacketqueryZeroFeeGatheringEntity requestEntity;
  /**
   * The query type this request was made for. It is passed back to showHistory rather than the
   * page that is current when the reply arrives.
   */
  final String type;
  
  StoreZeroCommissionHistoryListener(StoreZeroCommissionHistoryActivity paramStoreZeroCommissionHistoryActivity, OutPacketqueryZeroFeeGatheringEntity paramOutPacketqueryZeroFeeGatheringEntity, String paramString)
  {
    this.activity = paramStoreZeroCommissionHistoryActivity;
    this.requestEntity = paramOutPacketqueryZeroFeeGatheringEntity;
    this.type = paramString;
  }
  
  @Override
  public void onResponse(Object paramObject)
  {
    handleResponse((String)paramObject);
  }
  
  public void handleResponse(String paramString)
  {
    this.activity.dismissDialog();
    InPacketqueryZeroFeeGatheringEntity localInPacketqueryZeroFeeGatheringEntity = (InPacketqueryZeroFeeGatheringEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), paramString.toString());
    if (this.activity.praseResult(localInPacketqueryZeroFeeGatheringEntity)) {
      this.activity.showHistory(localInPacketqueryZeroFeeGatheringEntity.getResponsebody(), this.type);
    }
  }
}
