/*
 * For a logged-in user, shows the progress dialog and starts locating; the tapped view is set
 * unclickable around these calls.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final AbsContentActivityModuleFour activity;

	SubmitClickListener(AbsContentActivityModuleFour activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isLoggedIn()) {
			v.setClickable(false);
			activity.showProgress(null);
			activity.startLocating();
			v.setClickable(true);
		}
	}
}
