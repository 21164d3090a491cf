/*
 * Handles the Volley reply to an account query on WalletBillHisteryActivity. It closes the
 * progress dialog, parses the reply text using the request's function name and, when the
 * activity's praseResult accepts it, passes a non-null response body to showAccountRecords.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.entity.transcode.ejyhacct.InPacketacctBody;
import com.gallatix.bank.entity.transcode.ejyhacct.InPacketacctEntity;
import com.gallatix.bank.entity.transcode.ejyhacct.OutPacketacctEntity;
import com.gallatix.bank.utils.common.LogFactory;

class AccountQueryResponseListener implements com.android.volley.Response.Listener {
    final WalletBillHisteryActivity activity;
    final OutPacketacctEntity entity;

    AccountQueryResponseListener(WalletBillHisteryActivity activity,
                                 OutPacketacctEntity entity2) {
        this.activity = activity;
        this.entity = entity2;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        InPacketacctEntity inPacketEntity;
        activity.dismissDialog();
        LogFactory.d("test1", "response:" + response);
        // The outgoing entity supplies the function name, so getInPacketEntity builds the matching
        // reply type; the cast to InPacketacctEntity fails if another type comes back.
        inPacketEntity = (InPacketacctEntity) activity.getInPacketEntity(entity.getFunctionName(),
                response.toString());

        if (activity.praseResult(inPacketEntity)) {
            InPacketacctBody responsebody = inPacketEntity.getResponsebody();

            if (null != responsebody) {
                activity.showAccountRecords(responsebody);
            }
        }
    }
}
