/*
 * Handles the reply to the zero-fee collection setup request of StoreZeroCommissionActivity. A
 * passing result copies the reply's tips, amount limits, accounting date and transaction code onto
 * the activity. It then shows the tips in the fee view and starts the owner-info query, so that
 * query follows only a successful setup.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit.InPacketzeroFeeGatheringInitEntity;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit.OutPacketzeroFeeGatheringInitEntity;
import com.android.volley.Response;

class StoreZeroCommissionInitListener
  implements Response.Listener
{
  final StoreZeroCommissionActivity activity;
  final OutPacketzeroFeeGatheringInitEntity requestEntity;
  
  StoreZeroCommissionInitListener(StoreZeroCommissionActivity activity, OutPacketzeroFeeGatheringInitEntity requestEntity)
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
    // Unlike the order and goods handlers, this one does not call dismissDialog before parsing.
    InPacketzeroFeeGatheringInitEntity inEntity = (InPacketzeroFeeGatheringInitEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inEntity))
    {
      // transCode receives the tips text, which is what the fee view displays; the reply's actual
      // transaction code goes into transType.
      this.activity.transCode = inEntity.getResponsebody().getTips();
      this.activity.minAmount = inEntity.getResponsebody().getMinAmount();
      this.activity.maxAmount = inEntity.getResponsebody().getMaxAmount();
      // extraInfo holds the accounting date, which the pay click listener later formats into its
      // confirmation message.
      this.activity.extraInfo = inEntity.getResponsebody().getAccountingDate();
      this.activity.transType = inEntity.getResponsebody().getZeroFeeTransCode();
      this.activity.procedureFeeView.setText(this.activity.transCode);
      this.activity.queryOwnerInfo();
    }
  }
}
