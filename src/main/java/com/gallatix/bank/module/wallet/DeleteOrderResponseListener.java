/*
 * Handles the Volley reply to a delete-order request on WalletBillActivity, closing the progress
 * dialog, parsing the reply and, once praseResult accepts it, acting on the body's result code.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.entity.transcode.ejyhdelorder.InPacketdelOrderEntity;
import com.gallatix.bank.entity.transcode.ejyhdelorder.OutPacketdelOrderEntity;
import com.gallatix.bank.utils.common.CommonUtils;

class DeleteOrderResponseListener implements com.android.volley.Response.Listener {
    final WalletBillActivity activity;
    final OutPacketdelOrderEntity entity;

    DeleteOrderResponseListener(WalletBillActivity activity, OutPacketdelOrderEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        InPacketdelOrderEntity inPacketEntity = (InPacketdelOrderEntity) activity.getInPacketEntity(entity.getFunctionName(),
                response.toString());
        if (activity.praseResult(inPacketEntity)) {
            // Result "0000" shows the server message and requests the current billStatus page with
            // true as the second argument; "9999" only shows the message, and any other code does
            // nothing visible.
            if (inPacketEntity.getResponsebody().getResult().equals("0000")) {
                CommonUtils.showToast(inPacketEntity.getResponsehead().getRespMsg());
                activity.requestBillPage(activity.billStatus, true);
            } else if (inPacketEntity.getResponsebody().getResult().equals("9999")) {
                CommonUtils.showToast(inPacketEntity.getResponsehead().getRespMsg());
            }
        }
    }
}
