/*
 * Password callback for turning shortcut 902 on: it calls the activity's setQuickPay with type
 * "902", flag "1" and the entered password.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.base.PasswordCallback;

class Switch902OnOkListener implements PasswordCallback {
	final Shortcut902SwitchListener parent;

	Switch902OnOkListener(
			Shortcut902SwitchListener shortcut902switchlistener) {
		parent = shortcut902switchlistener;
	}

	@Override
	public void okClick(String passwordString) {
		parent.activity.setQuickPay("902", "1", passwordString);
	}
}
