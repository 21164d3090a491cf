/*
 * Confirm dialog for the 1051 screen when no bank card is bound: the right button opens the
 * card-binding screen and the left button closes the prompt.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class Module1051NoCardDialog extends ConfirmDialog {

	private final Module1051NoCardClickListener clickListener;

	Module1051NoCardDialog(Module1051NoCardClickListener clickListener, Context context, String titleText,
			String messageText, String leftBtnText, String rightBtnText) {
		super(context, titleText, messageText, leftBtnText, rightBtnText);
		this.clickListener = clickListener;
	}

	@Override
	public void rightBtDo() {
		// Reaches the activity through the click listener's init-response listener, which holds
		// the 1051 activity; this button does not dismiss the dialog itself.
		clickListener.listener.activity.startActivity(new Intent(clickListener.listener.activity.mContext,
				StoreBankCardNoWuKaActivity.class));
	}

	@Override
	public void leftBtDo() {
		// Dismisses through the static field set by Module1051NoCardClickListener rather than
		// through this instance, so it acts on whichever dialog was stored there last.
		QuickCollectionActivity_modulefour_1051.dialog.dismiss();
	}

}
