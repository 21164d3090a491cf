/*
 * Decides from a provider-check reply whether the user continues into the profit area of
 * ProfitApplyPageActivity. On a successful result the branch flag is stored in the activity's
 * serviceHotline field. A value of "01" sends the provider initialisation request, and any other
 * value shows a notice dialog held in the activity's static dialog field.
 */
package com.gallatix.bank.module.profit;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderBody;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;

class IsProviderResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitApplyPageActivity activity;
  final OutPacketisProviderEntity entity;

  IsProviderResponseListener(ProfitApplyPageActivity activity, OutPacketisProviderEntity entity)
  {
    this.activity = activity;
    this.entity = entity;
  }

  public void onResponse(Object response)
  {
    handleResponse((String)response);
  }

  public void handleResponse(String response)
  {
    InPacketisProviderEntity inPacketEntity = (InPacketisProviderEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inPacketEntity))
    {
      InPacketisProviderBody body = inPacketEntity.getResponsebody();
      this.activity.serviceHotline = body.getBranchFlag();
      if (this.activity.serviceHotline.equals("01"))
      {
        this.activity.requestProviderInit();
      }
      else
      {
        // The notice goes into the activity's static dialog field, replacing any dialog stored
        // there before.
        ProfitApplyPageActivity.dialog = new NotPartnerDialog(this, this.activity.mContext, "提示", "很抱歉您还不是合作伙伴,请联系我们！", this.activity.getResources().getString(R.string.confirm));
        ProfitApplyPageActivity.dialog.show();
      }
    }
  }
}
