/*
 * Password callback for turning shortcut 901 on: it calls the activity's setQuickPay with type
 * "901", flag "1" and the entered password.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.base.PasswordCallback;

class Switch901OnOkListener implements PasswordCallback
{
	final ShortcutSwitch901Listener parent;

	Switch901OnOkListener(ShortcutSwitch901Listener shortcutswitch901listener)
	{
		parent = shortcutswitch901listener;
	}

	@Override
	public void okClick(String passwordString)
	{
		parent.activity.setQuickPay("901", "1", passwordString);
	}
}
