/*
 * Volley callback for an owner-info request made from SaoMaDownloadActivity. It casts the raw
 * response to String, closes the activity's dialog and parses the reply with the request's
 * function name. On success it opens StoreGetMoneyOtherActivity with the parsed body; otherwise it
 * shows a wallet payment tip toast.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.module.store.StoreGetMoneyOtherActivity;
import com.gallatix.bank.utils.common.ValueUtil;

class GetOwnerInfoListener implements com.android.volley.Response.Listener {

  final SaoMaDownloadActivity activity;

  /**
   * The outgoing request entity is kept only to supply its function name, which selects how the
   * response is parsed.
   */
  final OutPacketgetOwnerInfoEntity entity;

  GetOwnerInfoListener(SaoMaDownloadActivity activity,
      OutPacketgetOwnerInfoEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override
  public void onResponse(Object object) {
    handleResponse((String) object);
  }

  public void handleResponse(String response) {
    activity.dismissDialog();
    InPacketgetOwnerInfoEntity inPacketEntity =
        (InPacketgetOwnerInfoEntity) activity.getInPacketEntity(
            entity.getFunctionName(), response.toString());
    if (activity.praseResult(inPacketEntity)) {
      InPacketgetOwnerInfoBody responsebody =
          inPacketEntity.getResponsebody();
      activity.startActivity(new Intent(activity,
          StoreGetMoneyOtherActivity.class)
          .putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(),
              responsebody));
    } else {
      activity.showToast(ValueUtil.getString(R.string.string_wallet_payment_tip03));
    }
  }

}
