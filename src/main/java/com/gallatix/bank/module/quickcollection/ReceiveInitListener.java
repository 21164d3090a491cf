/*
 * Handles the reply to the collection setup request. On success it copies the user's limit, fee
 * rate, min and max amounts, trans type and bound card into the activity, fills in the fee tip and
 * the amount hint, and wires the submit button. With no bound card, the button goes to
 * ModuleFourNoCardClickListener and the no-card layout shows. With a card, it goes to
 * BankCardClickListener2, which validates before submitting.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

class ReceiveInitListener implements Response.Listener {

    ReceiveInitListener(QuickCollectionActivity_modulefour moduleactivity, OutPacketquickReceiveInitEntity outpacketquickreceiveinitentity) {
        super();
        activity = moduleactivity;
        entity = outpacketquickreceiveinitentity;
    }

    public void onResponse(Object obj) {
        handleInitResponse((String) obj);
    }

    public void handleInitResponse(String result) {

        // The dialog is dismissed before parsing, so it also closes when the reply fails.
        activity.dismissDialog();
        InPacketquickReceiveInitEntity inpacketEntity = (InPacketquickReceiveInitEntity) activity.getInPacketEntity(entity.getFunctionName(), result.toString());
        // On failure, none of the activity's fields or views are changed.
        if (!activity.praseResult(inpacketEntity)) {
        } else {
            InPacketquickReceiveInitBody body = inpacketEntity.getResponsebody();
            activity.remainLimit = body.getUserLimit();
            activity.extraValue = body.getClearingFeeRate();
            activity.maxAmount = body.getMaxTransAmount();
            activity.minAmount = body.getMinTransAmount();
            activity.cardEntity = body.getBankCard();
            activity.transType = body.getTransType();
            // The fee rate is formatted with MoneyUtil and followed by a fixed unit suffix.
            activity.tipDetail.setText((new StringBuilder()).append(MoneyUtil.showMoneyWithPoint(activity.extraValue).toString()).append("元").toString());
            // The branch depends only on whether this reply carried a card. The submit listener is
            // replaced each time a reply arrives.
            if (activity.cardEntity == null) {
                activity.submitButton.setOnClickListener(new ModuleFourNoCardClickListener(this));
                activity.bankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bank_default));
                activity.noCardLayout.setVisibility(View.VISIBLE);
                activity.cardLayout.setVisibility(View.GONE);
            } else {
                activity.submitButton.setOnClickListener(new BankCardClickListener2(this));
                // The card fields are set before showBankCard is called, so they hold this reply's
                // card when it runs.
                activity.bankCode = activity.cardEntity.getOrgNo();
                activity.cardNumber = activity.cardEntity.getCardNo();
                activity.cardSeq = activity.cardEntity.getCardSeq();
                activity.bankNameText = BankCodeEnum.getBankInfoByCode(activity.bankCode).getBankName();
                activity.cardHolderName = activity.cardEntity.getCardHolder();
                activity.showBankCard();
            }
            // Set in both branches, from minAmount followed by a fixed suffix.
            activity.amountInput.setHint((new StringBuilder()).append(MoneyUtil.showMoneyWithPoint(activity.minAmount)).append("元起").toString());
        }
    }

    final QuickCollectionActivity_modulefour activity;
    final OutPacketquickReceiveInitEntity entity;
}
