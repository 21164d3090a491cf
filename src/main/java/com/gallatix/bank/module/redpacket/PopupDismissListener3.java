/*
 * Dismiss listener that sets the activity window's alpha back to 1 after the popup closes.
 */
package com.gallatix.bank.module.redpacket;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Puts the window back to full opacity when the opened-packet popup closes.
 */
class PopupDismissListener3 implements PopupWindow.OnDismissListener {

	final RedPacket_newActivity activity;

	PopupDismissListener3(RedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1f;
		// The changed params must be written back to the window; editing the returned object alone
		// does not update the window.
		activity.getWindow().setAttributes(params);
	}
}
