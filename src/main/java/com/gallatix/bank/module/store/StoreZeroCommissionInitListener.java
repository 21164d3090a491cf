package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit.InPacketzeroFeeGatheringInitEntity;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringinit.OutPacketzeroFeeGatheringInitEntity;
import com.android.volley.Response;

class StoreZeroCommissionInitListener
  implements Response.Listener
{
  final StoreZeroCommissionActivity activity;
  final OutPacketzeroFeeGatheringInitEntity requestEntity;
  
  StoreZeroCommissionInitListener(StoreZeroCommissionActivity paramStoreZeroCommissionActivity, OutPacketzeroFeeGatheringInitEntity paramOutPacketzeroFeeGatheringInitEntity)
  {
    this.activity = paramStoreZeroCommissionActivity;
    this.requestEntity = paramOutPacketzeroFeeGatheringInitEntity;
  }
  
  @Override
  public void onResponse(Object paramObject)
  {
    handleResponse((String)paramObject);
  }
  
  /**
   * First step of the screen's load chain: init, then queryOwnerInfo, then loadShopGoods. The
   * dialog stays open for the later steps.
   */
  public void handleResponse(String paramString)
  {
    InPacketzeroFeeGatheringInitEntity localInPacketzeroFeeGatheringInitEntity = (InPacketzeroFeeGatheringInitEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), paramString.toString());
    if (this.activity.praseResult(localInPacketzeroFeeGatheringInitEntity))
    {
      // The field names differ from the reply names. transCode gets the tips shown in
      // procedureFeeView. extraInfo gets the accounting date used in the pay tip. transType gets
      // the zero fee trans code.
      this.activity.transCode = localInPacketzeroFeeGatheringInitEntity.getResponsebody().getTips();
      this.activity.minAmount = localInPacketzeroFeeGatheringInitEntity.getResponsebody().getMinAmount();
      this.activity.maxAmount = localInPacketzeroFeeGatheringInitEntity.getResponsebody().getMaxAmount();
      this.activity.extraInfo = localInPacketzeroFeeGatheringInitEntity.getResponsebody().getAccountingDate();
      this.activity.transType = localInPacketzeroFeeGatheringInitEntity.getResponsebody().getZeroFeeTransCode();
      this.activity.procedureFeeView.setText(this.activity.transCode);
      this.activity.queryOwnerInfo();
    }
  }
}
