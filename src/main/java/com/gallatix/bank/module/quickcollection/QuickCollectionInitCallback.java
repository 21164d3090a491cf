/*
 * Volley listener for the quick-receive init request of QuickCollectionActivity. After the
 * progress dialog is closed and the response is parsed through the activity, a successful result
 * copies the user limit, clearing fee rate, minimum and maximum transaction amounts, bank card and
 * transaction type into activity fields. The screen is then prepared in one of two ways, depending
 * on whether a bound card came back. The submit button's listener is chosen here, so what a submit
 * does depends on this response having arrived.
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

class QuickCollectionInitCallback implements Response.Listener {
    final QuickCollectionActivity activity;
    final OutPacketquickReceiveInitEntity entity;

    QuickCollectionInitCallback(final QuickCollectionActivity quickCollectionActivity, final OutPacketquickReceiveInitEntity outPacketquickReceiveInitEntity) {

        this.activity = quickCollectionActivity;
        this.entity = outPacketquickReceiveInitEntity;
    }

    @Override
    public void onResponse(Object o) {

        handleInitResponse((String) o);
    }

    public void handleInitResponse(String obj) {
        this.activity.dismissDialog();
        InPacketquickReceiveInitEntity inEntity = (InPacketquickReceiveInitEntity) this.activity.getInPacketEntity(this.entity.getFunctionName(), obj.toString());
        // When praseResult rejects the response nothing below runs, so the fields keep their
        // earlier values and the submit button keeps whatever listener it had.
        if (this.activity.praseResult(inEntity)) {
            InPacketquickReceiveInitBody body = inEntity.getResponsebody();
            this.activity.remainLimit = body.getUserLimit();
            this.activity.extraValue = body.getClearingFeeRate();
            this.activity.maxAmount = body.getMaxTransAmount();
            this.activity.minAmount = body.getMinTransAmount();
            this.activity.cardEntity = body.getBankCard();
            this.activity.transType = body.getTransType();
            // The clearing fee rate stored in extraValue is formatted by
            // MoneyUtil.showMoneyWithPoint and shown with a fixed suffix.
            this.activity.tipDetail.setText(MoneyUtil.showMoneyWithPoint(this.activity.extraValue).toString() + "\u5143");
            if (this.activity.cardEntity != null) {
                // With a card, submitting goes through ValidateClickListener, and the card's org
                // number picks the bank name from BankCodeEnum before showBankCard renders the
                // card.
                this.activity.submitButton.setOnClickListener(new ValidateClickListener(this));
                this.activity.bankCode = this.activity.cardEntity.getOrgNo();
                this.activity.cardNumber = this.activity.cardEntity.getCardNo();
                this.activity.cardSeq = this.activity.cardEntity.getCardSeq();
                this.activity.bankNameText = BankCodeEnum.getBankInfoByCode(this.activity.bankCode).getBankName();
                this.activity.cardHolderName = this.activity.cardEntity.getCardHolder();
                this.activity.showBankCard();
            } else {
                // Without a card, submitting goes to NoCardClickListener and the card layout is
                // swapped for the no-card layout with the default bank image.
                this.activity.submitButton.setOnClickListener(new NoCardClickListener(this));
                this.activity.bankImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bank_default));
                this.activity.noCardLayout.setVisibility(View.VISIBLE);
                this.activity.cardLayout.setVisibility(View.GONE);
            }
            // The hint is built from minAmount, so the lowest allowed amount shows in the empty
            // field.
            this.activity.amountInput.setHint(MoneyUtil.showMoneyWithPoint(this.activity.minAmount) + "\u5143\u8d77");
        }
    }
}
