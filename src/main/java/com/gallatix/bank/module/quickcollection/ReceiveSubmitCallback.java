/*
 * Volley listener for the receive-submit request of QuickCollectionActivity_modulefour_1052. It
 * dismisses the progress dialog, logs the raw reply, and parses it by the outgoing entity's
 * function name. If praseResult accepts it and a body is present, it opens CheckOutDispalyActivity
 * with a CheckoutTypePay CheckoutItem carrying the returned order number.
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

class ReceiveSubmitCallback implements Response.Listener {

    final QuickCollectionActivity_modulefour_1052 activity;
    /**
     * Request packet; its function name selects the parser for the reply.
     */
    final OutPacketquickReceiveSubEntity entity;


    ReceiveSubmitCallback(QuickCollectionActivity_modulefour_1052 activity, OutPacketquickReceiveSubEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object entity) {
        // A non-String response throws ClassCastException at this cast.
        handleResponse((String) entity);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        // Writes the full raw response to the debug log under tag test1.
        LogFactory.d("test1", "response:" + response);
        InPacketquickReceiveSubEntity inPacketEntity = (InPacketquickReceiveSubEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        boolean success = this.activity.praseResult(inPacketEntity);
        // On failure nothing else happens, and the user stays on the collection screen.
        if (!success) {
            return;
        }
        // A missing body also ends the flow silently, with no navigation.
        if (inPacketEntity.getResponsebody() != null) {
            String orderNo = inPacketEntity.getResponsebody().getOrderNo();
            Intent intent = new Intent(activity.mContext, CheckOutDispalyActivity.class);
            CheckoutItem checkoutItem = new CheckoutItem(PayType.CheckoutTypePay, orderNo, null);
            // The extra key is the simple class name CheckoutItem, so the receiving screen must
            // read it under that same key.
            intent.putExtra(CheckoutItem.class.getSimpleName(), checkoutItem);
            activity.startActivity(intent);
        }
    }
}
