/*
 * Handles the provider initialisation reply for ProfitApplyPageActivity. After hiding the progress
 * dialog and decoding the reply with the request entity's function name, it serialises a
 * successful body to JSON with Gson. That JSON goes to VerifyLoginPassActivity under the extra
 * "body" and is also kept in a bundle inside a PendingActivity for ProfitBackActivity, stored in
 * the static loginSession field.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitEntity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.OutPacketproviderInitEntity;
import com.gallatix.bank.module.login.PendingActivity;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.bank.utils.common.LogFactory;

class ProviderInitResponseListener
  implements com.android.volley.Response.Listener
{
  final ProfitApplyPageActivity activity;
  final OutPacketproviderInitEntity entity;

  ProviderInitResponseListener(ProfitApplyPageActivity activity, OutPacketproviderInitEntity entity)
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
    this.activity.dismissDialog();
    LogFactory.d("test1", "response:" + response);
    InPacketproviderInitEntity inPacketEntity = (InPacketproviderInitEntity)this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
    if (this.activity.praseResult(inPacketEntity))
    {
      InPacketproviderInitBody body = inPacketEntity.getResponsebody();
      String str = new Gson().toJson(body);
      // The action string stays on the intent, while setClass makes the intent explicit.
      Intent intent = new Intent("WANT_TO_PROFIT_ENTER");
      intent.setClass(this.activity, VerifyLoginPassActivity.class);
      intent.putExtra("body", str);
      Bundle bundle = new Bundle();
      bundle.putString("body", str);
      PendingActivity pending = new PendingActivity(ProfitBackActivity.class, bundle);
      // loginSession is set before startActivity so that it is already in place when the
      // password-check screen starts.
      ProfitApplyPageActivity.loginSession = pending;
      this.activity.startActivity(intent);
    }
  }
}
