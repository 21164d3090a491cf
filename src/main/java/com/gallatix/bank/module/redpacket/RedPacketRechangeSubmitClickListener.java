/*
 * Top-up button handler that submits the recharge only when the activity's amount check passes; a
 * failed check sends nothing.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

/**
 * The top-up button: submits the typed amount once it is not blank.
 */
class RedPacketRechangeSubmitClickListener implements View.OnClickListener {

	final RedPacketRechange_newActivity activity;

	RedPacketRechangeSubmitClickListener(RedPacketRechange_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// validateAmount decides both whether to submit and, inside the activity, any feedback for
		// a bad amount.
		if (activity.validateAmount()) {
			activity.submitRecharge();
		}
	}
}
