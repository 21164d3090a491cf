/*
 * Download button handler for the upgrade dialog; it passes the response body's APK download path
 * to showExplore on the fragment's activity callback.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;

class ApkDownloadClickListener implements View.OnClickListener {
	final InPacketapkUpgradeBody body;
	final ApkUpgradeResponseListener outer;
	
	ApkDownloadClickListener(ApkUpgradeResponseListener outer, InPacketapkUpgradeBody body){
		this.outer = outer;
		this.body = body;
	}
	
	@Override
	public void onClick(View v) {
		outer.fragment.activityCallback.showExplore(body.getApkDownloadPath());
	}
}
