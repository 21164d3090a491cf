/*
 * Password callback for turning shortcut 902 off: it calls the activity's setQuickPay with type
 * "902", flag "0" and the entered password.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.base.PasswordCallback;

class Switch902OffOkListener implements PasswordCallback {
	final Shortcut902SwitchListener parent;

	Switch902OffOkListener(
			Shortcut902SwitchListener shortcut902switchlistener) {
		parent = shortcut902switchlistener;
	}

	@Override
	public void okClick(String passwordString) {
		parent.activity.setQuickPay("902", "0", passwordString);
	}
}
