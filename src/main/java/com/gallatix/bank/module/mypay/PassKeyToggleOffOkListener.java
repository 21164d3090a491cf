/*
 * A password callback that keeps the toggle listener which created it; okClick receives the
 * entered password string.
 */
package com.gallatix.bank.module.mypay;

import com.gallatix.bank.base.PasswordCallback;

/**
 * Password callback used when the pass-key toggle is switched off.
 */
class PassKeyToggleOffOkListener implements PasswordCallback
{

	final PassKeyToggleListener2 parent;

	PassKeyToggleOffOkListener(PassKeyToggleListener2 toggleListener2)
	{
		parent = toggleListener2;
	}

	@Override
	public void okClick(String passwordString)
	{
	}
}
