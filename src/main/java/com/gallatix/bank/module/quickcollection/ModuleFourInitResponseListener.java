/*
 * Applies the quick-collection init reply to the 1051 activity. After the loading dialog closes
 * and praseResult accepts the parsed entity, it copies the quota, fee, amount limits, card and
 * transaction type into the activity. It then sets the submit button: with a card the button
 * validates and submits, and without one it shows Module1051NoCardClickListener's prompt to add a
 * card. Last, the amount field's hint shows the minimum amount.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.android.volley.Response;

class ModuleFourInitResponseListener implements Response.Listener {

	private final OutPacketquickReceiveInitEntity entity;
	/**
	 * Package-visible because Module1051NoCardClickListener and the card click listener reach the
	 * activity through this field.
	 */
	final QuickCollectionActivity_modulefour_1051 activity;

	ModuleFourInitResponseListener(QuickCollectionActivity_modulefour_1051 activity, OutPacketquickReceiveInitEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		InPacketquickReceiveInitEntity inPacketEntity = (InPacketquickReceiveInitEntity) activity.getInPacketEntity(entity.getFunctionName(),
				response.toString());
		if (activity.praseResult(inPacketEntity)) {
			InPacketquickReceiveInitBody initBody = inPacketEntity.getResponsebody();
			activity.remainingQuota = initBody.getUserLimit();
			activity.extraInfo = initBody.getClearingFeeRate();
			activity.maxAmount = initBody.getMaxTransAmount();
			activity.minAmount = initBody.getMinTransAmount();
			activity.bankCard = initBody.getBankCard();
			activity.transType = initBody.getTransType();
			activity.tipDetailText.setText(MoneyUtil.showMoneyWithPoint(activity.extraInfo).toString() + "元");
			// A null card selects the no-card path; each reply replaces the button's previous
			// listener, so the latest init reply decides what submit does.
			if (activity.bankCard != null) {
				activity.submitButton.setOnClickListener(new ModuleFourCardClickListener(this));
				activity.bankCode = activity.bankCard.getOrgNo();
				activity.cardNumber = activity.bankCard.getCardNo();
				activity.cardSeq = activity.bankCard.getCardSeq();
				// The bank name comes from looking up the card's org number in BankCodeEnum.
				activity.bankNameText = BankCodeEnum.getBankInfoByCode(activity.bankCode).getBankName();
				activity.holderNameText = activity.bankCard.getCardHolder();
				activity.showBankCard();
			} else {
				activity.submitButton.setOnClickListener(new Module1051NoCardClickListener(this));
				activity.bankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.bank_default));
				activity.addBankCardEmptyLayout.setVisibility(View.VISIBLE);
				activity.bankCardLayout.setVisibility(View.GONE);
			}
			// The hint reads as the minimum amount in yuan.
			activity.amountEdit.setHint(MoneyUtil.showMoneyWithPoint(activity.minAmount) + "元起");
		}
	}

}
