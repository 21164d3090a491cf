package com.gallatix.bank.module.wallet;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.store.RecentRecordStore;

/**
 * Handles the owner-info reply on the gathering screen. On a passing result it stores the body as
 * ownerInfo and records the searched username against the current login ID. It then opens the
 * person-gathering screen with that owner info attached.
 */
class WalletGatheringOwnerInfoResponseListener implements Response.Listener {
    final WalletGatheringActivity activity;
    final OutPacketgetOwnerInfoEntity ownerInfoRequest;


    WalletGatheringOwnerInfoResponseListener(final WalletGatheringActivity owner, final OutPacketgetOwnerInfoEntity request) {
        this.activity = owner;
        this.ownerInfoRequest = request;
    }

    @Override
    public void onResponse(Object response) {
        handleOwnerInfo((String) response);
    }

    public void handleOwnerInfo(final String response) {
        // Closed for every reply, before the result check.
        activity.dismissDialog();
        InPacketgetOwnerInfoEntity inPacketgetOwnerInfoEntity = (InPacketgetOwnerInfoEntity) activity.getInPacketEntity(
                ownerInfoRequest.getFunctionName(), response.toString());
        if (activity.praseResult(inPacketgetOwnerInfoEntity)) {
            activity.ownerInfo = inPacketgetOwnerInfoEntity
                    .getResponsebody();
            // The username recorded is the input field's text when the reply arrives, not
            // necessarily the text at the time of the search.
            RecentRecordStore.getInstance().addGainRecord(ServiceLocator
                    .getAccountState().getUser().getLoginID(),activity. usernameInput
                    .getText().toString());
            // ownerInfo is passed under its class's simple name, so the next screen must read it
            // with that key.
            Intent intent = new Intent(activity.mContext, WalletGatheringForPersonActivity.class);
            intent.putExtra(
                    InPacketgetOwnerInfoBody.class.getSimpleName(), activity.ownerInfo);
            activity.startActivity(intent);
        }
    }
}
