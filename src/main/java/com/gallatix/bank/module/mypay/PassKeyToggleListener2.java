/*
 * Opens the MyPayActivity2 password keyboard whenever the watched compound button changes state,
 * passing a different password callback for the on and off states.
 */
package com.gallatix.bank.module.mypay;

import android.widget.CompoundButton;

class PassKeyToggleListener2 implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final MyPayActivity2 activity;

	PassKeyToggleListener2(MyPayActivity2 myPayActivity2)
	{
		activity = myPayActivity2;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isOpen)
	{
		// Both callbacks are built around this listener, so they can reach the activity through
		// it.
		if (isOpen)
		{
			activity.showPassKeyBorad(new NoOpOkListener(this));
		} else
		{
			activity.showPassKeyBorad(new PassKeyToggleOffOkListener(this));
		}
	}
}
