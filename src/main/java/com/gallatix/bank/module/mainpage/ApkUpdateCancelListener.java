/*
 * Cancel listener handed to the upgrade dialog; it keeps the response listener that created it.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

class ApkUpdateCancelListener implements View.OnClickListener {
	final ApkUpgradeResponseListener outer;
	
	ApkUpdateCancelListener(ApkUpgradeResponseListener outer){
		this.outer = outer;
	}
	
	@Override
	public void onClick(View argv0) {
	}
}
