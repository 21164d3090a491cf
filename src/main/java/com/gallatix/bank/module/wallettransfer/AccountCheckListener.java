/*
 * Handles the account-check reply to WalletTransferActivity.queryAccount. It closes the progress
 * dialog and turns the raw reply into a response packet using the request entity's function name.
 * Only when the activity accepts the result does it open the transfer details screen for the
 * entered phone number.
 */
package com.gallatix.bank.module.wallettransfer;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.InPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.OutPacketwalletAccountEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AccountCheckListener implements Response.Listener {

    private final WalletTransferActivity activity;
    private final OutPacketwalletAccountEntity entity;

    AccountCheckListener(WalletTransferActivity activity, OutPacketwalletAccountEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object o) {
        // The reply is cast to String, so the queue must deliver text here.
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();

        LogFactory.d("test1", "response:" + response);
        InPacketwalletAccountEntity inPacket = (InPacketwalletAccountEntity)
                activity.getInPacketEntity(entity.getFunctionName(),
                        response.toString());

        if (activity.praseResult(inPacket)) {
            Intent intent = new Intent();
            // The phone is read from the input field when the reply arrives, not from the request
            // entity.
            intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
            intent.setClass(activity.mContext, WalletTransferDetailsActivity.class);
            activity.startActivity(intent);
        }
    }
}
