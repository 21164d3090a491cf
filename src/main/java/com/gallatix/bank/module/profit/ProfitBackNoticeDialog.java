/*
 * Confirm dialog for ProfitBackActivity that passes its title, message and button text to
 * ConfirmDialog and keeps the activity reference.
 */
package com.gallatix.bank.module.profit;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class ProfitBackNoticeDialog extends ConfirmDialog {
	final ProfitBackActivity activity;

	ProfitBackNoticeDialog(ProfitBackActivity activity, Context context,
			String title, String msg, String pointBtText) {
		super(context, title, msg, pointBtText);
		this.activity = activity;
	}
	
	/**
	 * Both button hooks have empty bodies, so a press on either button runs no code of its own
	 * here.
	 */
	@Override
	public void rightBtDo() {
	}

	@Override
	public void leftBtDo() {
	}
}
