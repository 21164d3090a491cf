/*
 * Volley listener for the receive-init request of QuickCollectionActivity_modulefour_1054. It
 * parses the reply by the request entity's function name, stops when praseResult fails, and
 * otherwise copies limits, fee rate, amount bounds, card and transaction type into the activity.
 * Whether a card was returned decides which handler the submit button gets:
 * BankCardClickListener1054, which validates and submits, or NoCardClickListener1054, which shows
 * the add-card dialog. It also decides which of the card or no-card layouts is shown.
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

class ReceiveInitCallback1054 implements Response.Listener {

    final QuickCollectionActivity_modulefour_1054 activity;
    /**
     * Request packet sent for this call; only its function name is read, to parse the matching
     * reply.
     */
    final OutPacketquickReceiveInitEntity entity;

    ReceiveInitCallback1054(QuickCollectionActivity_modulefour_1054 activity, OutPacketquickReceiveInitEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object entity) {
        // Assumes a String response; any other object fails the cast with ClassCastException.
        handleInitResponse((String) entity);
    }

    public void handleInitResponse(String response) {
        // Placed before the parse so the progress dialog is dismissed on both the success and
        // failure paths.
        activity.dismissDialog();
        InPacketquickReceiveInitEntity inPacketEntity = (InPacketquickReceiveInitEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), response.toString());
        boolean success = this.activity.praseResult(inPacketEntity);
        // A rejected reply leaves every activity field and the submit listener as they were.
        if (!success) {
            return;
        }
        InPacketquickReceiveInitBody responseBody = inPacketEntity.getResponsebody();
        this.activity.remainBalance = responseBody.getUserLimit();
        this.activity.reserved = responseBody.getClearingFeeRate();
        this.activity.maxAmount = responseBody.getMaxTransAmount();
        this.activity.minAmount = responseBody.getMinTransAmount();
        this.activity.bankCard = responseBody.getBankCard();
        this.activity.transType = responseBody.getTransType();
        // reserved, the clearing fee rate, is shown formatted by MoneyUtil.showMoneyWithPoint with
        // 元 appended.
        this.activity.tipDetailView.setText(MoneyUtil.showMoneyWithPoint(this.activity.reserved).toString() + "元");
        // A non-null card selects the submit path; the listener is replaced on every successful
        // reply.
        if (this.activity.bankCard != null) {
            this.activity.submitButton.setOnClickListener(new BankCardClickListener1054(this));
            this.activity.bankCode = this.activity.bankCard.getOrgNo();
            this.activity.cardNumber = this.activity.bankCard.getCardNo();
            this.activity.cardSeq = this.activity.bankCard.getCardSeq();
            // Needs bankCode set first, which happens two lines above.
            this.activity.bankName = BankCodeEnum.getBankInfoByCode(this.activity.bankCode).getBankName();
            this.activity.holderName = this.activity.bankCard.getCardHolder();
            // Runs only after all card fields above have been assigned.
            this.activity.showBankCard();
        } else {
            this.activity.submitButton.setOnClickListener(new NoCardClickListener1054(this));
            // Earlier card fields are left untouched; only the image and the layout visibility
            // change.
            this.activity.bankImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bank_default));
            this.activity.noCardLayout.setVisibility(View.VISIBLE);
            this.activity.bankCardLayout.setVisibility(View.GONE);
        }
        // Applied in both branches, from this reply's minAmount.
        this.activity.amountInput.setHint(MoneyUtil.showMoneyWithPoint(this.activity.minAmount) + "元起");
    }

}
