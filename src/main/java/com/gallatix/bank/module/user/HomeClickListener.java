/*
 * Sends the user home from UserCompleInformation, keeping the clicked view unclickable while
 * turnToHome runs and making it clickable again once it returns.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
	final UserCompleInformation information;

	HomeClickListener(UserCompleInformation userCompleInformation) {
		information = userCompleInformation;
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		information.turnToHome(information);
		v.setClickable(true);
	}
}
