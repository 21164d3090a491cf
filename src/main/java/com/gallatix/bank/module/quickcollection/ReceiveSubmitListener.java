/*
 * Handles the reply to a collection submit. It closes the progress dialog, logs the raw reply and
 * parses it. If the reply succeeded and has a body, it opens the checkout screen for the returned
 * order number.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.LogFactory;

class ReceiveSubmitListener implements Response.Listener {

    ReceiveSubmitListener(QuickCollectionActivity quickgetactivity, OutPacketquickReceiveSubEntity outpacketquickreceivesubentity) {
        super();
        activity = quickgetactivity;
        entity = outpacketquickreceivesubentity;
    }

    public void onResponse(Object obj) {
        handleSubmitResponse((String) obj);
    }

    public void handleSubmitResponse(String result) {
        activity.dismissDialog();
        // The whole raw response is logged at debug level under tag "test1".
        LogFactory.d("test1", (new StringBuilder()).append("response:").append(result).toString());
        InPacketquickReceiveSubEntity inpacketEntity = (InPacketquickReceiveSubEntity) activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        if (!activity.praseResult(inpacketEntity)) {
        } else {
            // A success with no body ends silently: no screen opens and no message is shown here.
            if (inpacketEntity.getResponsebody() == null) {
                return;
            }
            String orderNo = inpacketEntity.getResponsebody().getOrderNo();
            // The CheckoutItem is passed with its class's simple name as the extra key. It holds
            // PayType.CheckoutTypePay, the order number, and null as the third value.
            activity.startActivity((new Intent(activity.mContext, CheckOutDispalyActivity.class)).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, orderNo, null)));
        }
    }

    final QuickCollectionActivity activity;
    final OutPacketquickReceiveSubEntity entity;
}
