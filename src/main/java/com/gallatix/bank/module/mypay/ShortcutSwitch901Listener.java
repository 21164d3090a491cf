/*
 * Watches switch901 and asks for the password before any change is sent. A user change is undone
 * at once, and the password keyboard opens with the 901 on or off callback. The switch then shows
 * the new state only after SetQuickPayResponseListener confirms it.
 */
package com.gallatix.bank.module.mypay;

import android.widget.CompoundButton;

class ShortcutSwitch901Listener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final MyPayActivity activity;

	ShortcutSwitch901Listener(MyPayActivity myPayActivity1) {
		activity = myPayActivity1;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean isOpen) {
		// Programmatic changes made while updatingSwitches is true are ignored.
		if (!activity.updatingSwitches) {
			if (isOpen) {
				// CompoundButton does not call this listener again for a setChecked made inside
				// its own callback.
				activity.switch901.setChecked(false);
				activity.showPassKeyBorad(new Switch901OnOkListener(this));
			} else {
				activity.switch901.setChecked(true);
				activity.showPassKeyBorad(new Switch901OffOkListener(this));
			}
		}
	}
}
