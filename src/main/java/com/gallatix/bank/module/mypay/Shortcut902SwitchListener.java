/*
 * Watches switch902 and asks for the password before any change is sent. A user change is undone
 * at once, and the password keyboard opens with the 902 on or off callback. The switch then shows
 * the new state only after SetQuickPayResponseListener confirms it.
 */
package com.gallatix.bank.module.mypay;

import android.widget.CompoundButton;

class Shortcut902SwitchListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final MyPayActivity activity;

	Shortcut902SwitchListener(MyPayActivity myPayActivity) {
		activity = myPayActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isOpen) {
		// Programmatic changes made while updatingSwitches is true are ignored.
		if (!activity.updatingSwitches) {
			if (isOpen) {
				// CompoundButton does not call this listener again for a setChecked made inside
				// its own callback.
				activity.switch902.setChecked(false);
				activity.showPassKeyBorad(new Switch902OnOkListener(this));
			} else {
				activity.switch902.setChecked(true);
				activity.showPassKeyBorad(new Switch902OffOkListener(this));
			}
		}
	}
}
