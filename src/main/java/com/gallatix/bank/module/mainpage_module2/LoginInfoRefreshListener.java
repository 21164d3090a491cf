/*
 * Volley listener for a login-info refresh. A reply accepted by praseResult that has a body
 * updates the global login info and then redraws the current fragment. A rejected reply only
 * dismisses the dialog.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoBody;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.AppGlobal;

class LoginInfoRefreshListener implements Response.Listener {
  final AbsContentActivityModuleTwo activity;
  final OutPacketrefreshLoginInfoEntity request;

  LoginInfoRefreshListener(AbsContentActivityModuleTwo raw,OutPacketrefreshLoginInfoEntity req){this.activity =raw;this.request =req;}

  @Override
  public void onResponse(Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(String result) {
    // The reply is parsed with the request's function name, so it must come from the matching
    // request.
    InPacketrefreshLoginInfoEntity refreshLoginInfoEntity = (InPacketrefreshLoginInfoEntity) activity.getInPacketEntity(request.getFunctionName(), result.toString());
    if (activity.praseResult(refreshLoginInfoEntity)) {
      InPacketrefreshLoginInfoBody responseBody = refreshLoginInfoEntity.getResponsebody();
      // An accepted reply with no body changes nothing and leaves the dialog as it is.
      if (responseBody != null) {
        AppGlobal.getInstance().updateLoginInfo(responseBody);
        activity.refreshCurrentFragment();
      }
    } else {
      // The dialog is dismissed only on this path; the success path does not close it.
      activity.dismissDialog();
    }
  }
}
