/*
 * Handles the reply to the real-name certification request from StoreRealNameAttestatonActivity.
 * The reply is parsed into a certification entity, and its body and head are logged as JSON. On a
 * passing result the screen closes. Before closing, it opens the super-certification screen when
 * the session's super-cert status is neither "1" nor "2".
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.InPacketaddCertificationEntity;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.OutPacketaddCertificationEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.android.volley.Response;

class StoreRealNameAttestResponseListener
  implements Response.Listener
{
  final StoreRealNameAttestatonActivity activity;
  final OutPacketaddCertificationEntity requestEntity;
  
  StoreRealNameAttestResponseListener(StoreRealNameAttestatonActivity activity, OutPacketaddCertificationEntity requestEntity)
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
    this.activity.dismissDialog();
    LogFactory.d("test", "response" + response);
    InPacketaddCertificationEntity inEntity = (InPacketaddCertificationEntity)this.activity.getInPacketEntity(this.requestEntity.getFunctionName(), response.toString());
    // Gson serves here only to render the parsed body and head as JSON text for the debug log.
    Gson gson = new Gson();
    LogFactory.d("test", "body" + gson.toJson(inEntity.getResponsebody()));
    LogFactory.d("test", "head" + gson.toJson(inEntity.getResponsehead()));
    if (this.activity.praseResult(inEntity))
    {
      // Statuses "1" and "2" skip the follow-up screen; any other value, for example "0", opens
      // StoreRNSuperAttActivity before this screen finishes.
      if ((!ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1")) && (!ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("2"))) {
        this.activity.startActivity(new Intent(this.activity, StoreRNSuperAttActivity.class));
      }
      this.activity.finish();
    }
    // Runs whether the result check passed or not, re-enabling the save button and restoring its
    // blue background so a rejected submission can be sent again.
    this.activity.saveButton.setClickable(true);
    this.activity.saveButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_blue_gallatix));
  }
}
