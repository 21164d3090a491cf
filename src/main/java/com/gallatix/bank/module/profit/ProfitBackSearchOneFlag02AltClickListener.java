/*
 * Routes a click to ProfitDetailSearchOneActivity with queryFlag "02" when the menu entry in
 * ProviderBody is enabled, and otherwise to the no-permission dialog. The provider code and name
 * come from InPacketproviderInitBody and the screen title comes from the menu name.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.ProviderBody;

class ProfitBackSearchOneFlag02AltClickListener implements View.OnClickListener {
	final ProfitBackActivity activity;
	final ProviderBody providerBody;
	final InPacketproviderInitBody inPacketBody;

	ProfitBackSearchOneFlag02AltClickListener(ProfitBackActivity activity,
			ProviderBody providerBody, InPacketproviderInitBody inPacketBody) {
		this.activity = activity;
		this.providerBody = providerBody;
		this.inPacketBody = inPacketBody;
	}

	@Override
	public void onClick(View v) {
		if (providerBody.getMenuStatus().equals("01")
				) {
			Intent intent = new Intent();
			intent.setClass(activity, ProfitDetailSearchOneActivity.class);
			// Extras are read at click time, so they reflect the current state of the two bodies
			// rather than their state when the listener was built.
			intent.putExtra("queryFlag", "02");
			intent.putExtra("providerCode", inPacketBody.getProviderCode());
			intent.putExtra("providerName", inPacketBody.getProviderName());
			intent.putExtra("titleName", providerBody.getMenuName());
			activity.startActivity(intent);
		} else {
			activity.showNoPermissionDialog();
		}
	}

}
