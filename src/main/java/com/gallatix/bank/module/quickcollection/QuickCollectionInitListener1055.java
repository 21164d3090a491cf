/*
 * Handles the quick-receive init reply. It parses the raw string into an entity by the request's
 * function name, then copies limits, fee rate, card and transaction type into the activity's
 * fields. It then picks the submit button's behaviour: with a card, it fills in the card details
 * and submits on click; without one, it shows the empty-card layout and prompts the user to add a
 * card. Because each reply replaces the submit listener, the latest reply decides what submit
 * does.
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

class QuickCollectionInitListener1055 implements Response.Listener {
    final QuickCollectionActivity_modulefour_1055 activity;
    final OutPacketquickReceiveInitEntity entity;

    QuickCollectionInitListener1055(QuickCollectionActivity_modulefour_1055 activity, OutPacketquickReceiveInitEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object object) {
        // The volley listener is raw, so the payload must be a String or this cast throws.
        handleInitResponse((String) object);
    }

    public void handleInitResponse(String response) {
        // The dialog is dismissed before parsing, so it closes even when the result is rejected.
        activity.dismissDialog();
        InPacketquickReceiveInitEntity inPacketEntity = (InPacketquickReceiveInitEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
        // When praseResult returns false, none of the fields, the listener or the hint change.
        if(activity.praseResult(inPacketEntity)) {
            InPacketquickReceiveInitBody body = inPacketEntity.getResponsebody();
            // userLimit goes to remainLimit, the clearing fee rate to minAmount, max and min
            // transaction amounts to maxAmount and singleMinAmount.
            activity.remainLimit = body.getUserLimit();
            activity.minAmount = body.getClearingFeeRate();
            activity.maxAmount = body.getMaxTransAmount();
            activity.singleMinAmount = body.getMinTransAmount();
            activity.bankCard = body.getBankCard();
            activity.transType = body.getTransType();
            activity.tipText.setText(MoneyUtil.showMoneyWithPoint(activity.minAmount).toString() + "元");
            // A null card is what decides between the submit path and the add-card path.
            if ((activity.bankCard != null)) {
                activity.submitButton.setOnClickListener(new QuickCollectionBankCardClickListener1055(this));
                activity.bankCode = activity.bankCard.getOrgNo();
                activity.cardNumber = activity.bankCard.getCardNo();
                activity.withdrawCardSeq = activity.bankCard.getCardSeq();
                activity.bankNameText = BankCodeEnum.getBankInfoByCode(activity.bankCode).getBankName();
                activity.accountName = activity.bankCard.getCardHolder();
                activity.refreshBankCard();
            } else {
                // Without a card the generic bank image is shown and the card layout is hidden in
                // favour of the empty one.
                activity.submitButton.setOnClickListener(new QuickCollectionAddCardClickListener1055(this));
                activity.bankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bank_default));
                activity.noCardLayout.setVisibility(View.VISIBLE);
                activity.cardLayout.setVisibility(View.GONE);
            }
            // The hint comes from singleMinAmount, the min transaction amount, not from minAmount.
            activity.amountEdit.setHint(MoneyUtil.showMoneyWithPoint(activity.singleMinAmount) + "元起");
        }
    }
}
