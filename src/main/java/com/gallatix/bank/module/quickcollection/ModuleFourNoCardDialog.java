/*
 * Confirm dialog for QuickCollectionActivity_modulefour when no card is bound: the right button
 * opens the card-binding screen and the left button closes the prompt.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class ModuleFourNoCardDialog extends ConfirmDialog {

	private final ModuleFourNoCardClickListener clickListener;

	ModuleFourNoCardDialog(ModuleFourNoCardClickListener clickListener, Context context, String titleText,
			String messageText, String leftBtnText, String rightBtnText) {
		super(context, titleText, messageText, leftBtnText, rightBtnText);
		this.clickListener = clickListener;
	}

	@Override
	public void rightBtDo() {
		// Reaches the activity through the click listener's ReceiveInitListener; this button does
		// not dismiss the dialog.
		clickListener.activity.activity.startActivity(new Intent(clickListener.activity.activity.mContext,
				StoreBankCardNoWuKaActivity.class));
	}

	@Override
	public void leftBtDo() {
		// Dismisses through the static field set by ModuleFourNoCardClickListener rather than
		// through this instance, so it acts on whichever dialog was stored there last.
		QuickCollectionActivity_modulefour.dialog.dismiss();
	}

}
