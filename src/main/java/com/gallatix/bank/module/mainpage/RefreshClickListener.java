/*
 * Refresh handler on the main page. For a logged-in user it shows progress and starts the
 * app-update check, disabling the tapped view only for the duration of that call.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
	final MainPageActivity activity;
	
	RefreshClickListener(MainPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (activity.checkLoggedIn()) {
			arg0.setClickable(false);
			activity.showProgress(null);
            activity.checkAppUpdate(); 
            arg0.setClickable(true);
		}
	}

}
