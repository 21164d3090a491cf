/*
 * Handles the reply to a zero-fee collection history query from
 * StoreZeroCommissionHistoryActivity. Each listener carries the type code its query was sent with.
 * That way, when several queries are in flight, each reply is shown under the type it was
 * requested for.
 */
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
   * Type code of the query this listener answers, passed back unchanged to showHistory.
   */
  final String type;
  
  StoreZeroCommissionHistoryListener(StoreZeroCommissionHistoryActivity activity, OutPacketqueryZeroFeeGatheringEntity requestEntity, String type)
  {
    this.activity = activity;
    this.requestEntity = requestEntity;
    this.type = type;
  }
  
  @Override
  public void onResponse(Object response)
  {
    handleResponse((String)response);
  }
  
  public void handleResponse(String response)
  {
    this.activity.dismissDialog();
    InPacketqueryZeroFeeGatheringEntity inEntity = (InPacketqueryZeroFeeGatheringEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity)) {
      // On a failed result check no history is handed to the activity; only the dialog is closed.
      this.activity.showHistory(inEntity.getResponsebody(), this.type);
    }
  }
}
