/*
 * Password callback for turning shortcut 903 off: it calls the activity's setQuickPay with type
 * "903", flag "0" and the entered password.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.base.PasswordCallback;

class Switch903OffOkListener implements PasswordCallback {
	final Shortcut903SwitchListener parent;

	Switch903OffOkListener(
			Shortcut903SwitchListener shortcut903switchlistener) {
		parent = shortcut903switchlistener;
	}

	@Override
	public void okClick(String passwordString) {
		parent.activity.setQuickPay("903", "0", passwordString);
	}
}
