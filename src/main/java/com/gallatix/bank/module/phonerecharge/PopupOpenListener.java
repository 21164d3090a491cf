/*
 * Click handler that opens the goods popup of PhoneRechargeActivity through its showPopup.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class PopupOpenListener implements View.OnClickListener {

	final PhoneRechargeActivity activity;

	public void onClick(View v) {
		activity.showPopup();
	}

	PopupOpenListener(PhoneRechargeActivity phonerechargeactivity) {
		activity = phonerechargeactivity;
	}
}
