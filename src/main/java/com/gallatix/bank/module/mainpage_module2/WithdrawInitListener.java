/*
 * Volley listener for a withdraw-init request made from the wallet fragment. It dismisses the base
 * activity's dialog, parses the reply and logs the body and head as JSON. If praseResult accepts
 * the packet, it starts WalletGetMoneyActivity with the response body. Parsing and result checks
 * go through the base activity, while the new activity is launched from the wallet fragment's
 * context.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;

class WithdrawInitListener implements Response.Listener {
  final AppBaseActivity baseActivity;
  final MainPageActivity_Two_Wallet wallet;
  final OutPacketwithDrawInitEntity request;

  WithdrawInitListener(MainPageActivity_Two_Wallet noTitleI, AppBaseActivity raw, OutPacketwithDrawInitEntity req){this.wallet=noTitleI;this.baseActivity =raw;this.request =req;}

  @Override
  public void onResponse(Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(String result) {
    // The dialog closes before parsing, whatever the outcome.
    this.baseActivity.dismissDialog();
    LogFactory.d("test", "response" + result);
    // Parsed with the request's function name.
    InPacketwithDrawInitEntity p = (InPacketwithDrawInitEntity) this.baseActivity.getInPacketEntity(this.request.getFunctionName(), result.toString());
    Gson gson = new Gson();
    // Body and head are logged before the result check, so a rejected reply is logged too.
    LogFactory.d("test", "body" + gson.toJson(p.getResponsebody()));
    LogFactory.d("test", "head" + gson.toJson(p.getResponsehead()));
    if (this.baseActivity.praseResult(p)) {
      // The body is sent as an extra keyed by InPacketwithDrawInitBody's simple name.
      this.wallet.startActivity(new Intent(this.wallet.context, WalletGetMoneyActivity.class).putExtra(InPacketwithDrawInitBody.class.getSimpleName(), p.getResponsebody()));
    }
  }
}
