/*
 * Volley listener for the quick-receive submit request of the 1059 collection screen. It closes
 * the progress dialog, logs the raw response and parses it through the activity. When the result
 * passes praseResult and carries a body, it opens CheckOutDispalyActivity with a CheckoutItem of
 * type CheckoutTypePay for the returned order number.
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

class QuickCollectionSubmitCallback1059 implements Response.Listener {
    final QuickCollectionActivity_modulefour_1059 activity;
    final OutPacketquickReceiveSubEntity entity;

    QuickCollectionSubmitCallback1059(final QuickCollectionActivity_modulefour_1059 quickCollectionActivity_modulefour_1059, final OutPacketquickReceiveSubEntity outPacketquickReceiveSubEntity) {

        this.activity = quickCollectionActivity_modulefour_1059;
        this.entity = outPacketquickReceiveSubEntity;
    }

    @Override
    public void onResponse(Object o) {
        handleSubmitResponse((String) o);
    }

    public void handleSubmitResponse(String obj) {
        this.activity.dismissDialog();
        LogFactory.d("test1", "response:" + obj);
        InPacketquickReceiveSubEntity inEntity = (InPacketquickReceiveSubEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), obj.toString());
        // Both checks are needed: a passing result with a null body would throw on getOrderNo, and
        // on either failure the user stays on this screen.
        if (this.activity.praseResult(inEntity) && inEntity.getResponsebody() != null) {
            String orderNo = inEntity.getResponsebody().getOrderNo();
            // The extra is keyed by CheckoutItem's simple class name, so the checkout screen has
            // to read it under that same key.
            this.activity.startActivity(new Intent(this.activity.mContext, CheckOutDispalyActivity.class).putExtra(CheckoutItem.class.getSimpleName(), new CheckoutItem(PayType.CheckoutTypePay, orderNo,
                    null
            )));
        }
    }
}
