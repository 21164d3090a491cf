/*
 * Volley listener for the quick-receive init request of the 1058 collection screen. After the
 * progress dialog is closed and the response is parsed through the activity, a successful result
 * copies the user limit into balance, the clearing fee rate into unusedText, and the transaction
 * bounds, bank card and transaction type into their fields. The screen is then prepared in one of
 * two ways, depending on whether a bound card came back. The submit button's listener is chosen
 * here, so what a submit does depends on this response having arrived.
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

class QuickCollectionInitCallback1058 implements Response.Listener {
    final QuickCollectionActivity_modulefour_1058 activity;
    final OutPacketquickReceiveInitEntity entity;

    QuickCollectionInitCallback1058(final QuickCollectionActivity_modulefour_1058 quickCollectionActivity_modulefour_1058, final OutPacketquickReceiveInitEntity outPacketquickReceiveInitEntity) {

        this.activity = quickCollectionActivity_modulefour_1058;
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
            this.activity.balance = body.getUserLimit();
            this.activity.unusedText = body.getClearingFeeRate();
            this.activity.maxAmount = body.getMaxTransAmount();
            this.activity.minAmount = body.getMinTransAmount();
            this.activity.bankCard = body.getBankCard();
            this.activity.transType = body.getTransType();
            // unusedText holds the clearing fee rate; it is formatted by
            // MoneyUtil.showMoneyWithPoint and shown with a fixed suffix.
            this.activity.tipDetailText.setText(MoneyUtil.showMoneyWithPoint(this.activity.unusedText).toString() + "\u5143");
            if (this.activity.bankCard != null) {
                // With a card, submitting goes through BankCardClickListener, and the card's org
                // number picks the bank name from BankCodeEnum before showBoundCard renders the
                // card.
                this.activity.submitButton.setOnClickListener(new BankCardClickListener(this));
                this.activity.bankCode = this.activity.bankCard.getOrgNo();
                this.activity.cardNumber = this.activity.bankCard.getCardNo();
                this.activity.withDrawCardSeq = this.activity.bankCard.getCardSeq();
                this.activity.bankName = BankCodeEnum.getBankInfoByCode(this.activity.bankCode).getBankName();
                this.activity.holderName = this.activity.bankCard.getCardHolder();
                this.activity.showBoundCard();
            } else {
                // Without a card, submitting goes to NoBankCardClickListener and the card layout
                // is swapped for the empty-card layout with the default bank image.
                this.activity.submitButton.setOnClickListener(new NoBankCardClickListener(this));
                this.activity.bankImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bank_default));
                this.activity.addBankCardEmptyLayout.setVisibility(View.VISIBLE);
                this.activity.addBankCardLayout.setVisibility(View.GONE);
            }
            // The hint is built from minAmount, so the lowest allowed amount shows in the empty
            // field.
            this.activity.amountInput.setHint(MoneyUtil.showMoneyWithPoint(this.activity.minAmount) + "\u5143\u8d77");
        }
    }
}
