/*
 * Handles the reply to the owner-information query from the get-money card screen. handleResponse
 * closes the dialog and parses the reply under the outgoing request's function name. On success it
 * opens StoreGetMoneyOtherActivity carrying the response body; on failure it shows a wallet
 * payment tip.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.module.store.StoreGetMoneyOtherActivity;
import com.gallatix.bank.utils.common.ValueUtil;
import com.android.volley.Response;

class GetOwnerInfoResponseListener implements Response.Listener {

    final UserGetMoneyCardNewActivity activity;
    final OutPacketgetOwnerInfoEntity entity;

    GetOwnerInfoResponseListener(UserGetMoneyCardNewActivity activity, OutPacketgetOwnerInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public void handleResponse(String response) {
        this.activity.dismissDialog();
        InPacketgetOwnerInfoEntity inPacketEntity = (InPacketgetOwnerInfoEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        if (this.activity.praseResult(inPacketEntity)) {
            InPacketgetOwnerInfoBody responsebody = inPacketEntity.getResponsebody();
            // The body travels as an extra keyed by its class's simple name, so the receiving
            // screen must read it with that same key. Putting an object into an Intent this way
            // needs the body type to be Serializable or Parcelable.
            activity.startActivity(new Intent(this.activity, StoreGetMoneyOtherActivity.class).putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(), responsebody));
        } else {
            this.activity.showToast(ValueUtil.getString(R.string.string_wallet_payment_tip03));
        }
    }

    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
