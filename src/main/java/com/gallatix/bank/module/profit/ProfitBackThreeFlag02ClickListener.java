/*
 * On click, opens ProfitDetailSearchThreeActivity with queryFlag "02" if ProviderBody's menu
 * status equals "01", carrying the provider code and name from the init packet body and the menu
 * name as screen title. Otherwise the activity's no-permission dialog is shown.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.ProviderBody;

class ProfitBackThreeFlag02ClickListener implements View.OnClickListener {
	/**
	 * The activity is both the intent's Context and the owner of the no-permission dialog, and it
	 * stays referenced while this listener lives.
	 */
	final ProfitBackActivity activity;
	final ProviderBody providerBody;
	final InPacketproviderInitBody inPacketBody;

	ProfitBackThreeFlag02ClickListener(ProfitBackActivity activity,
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
			intent.setClass(activity, ProfitDetailSearchThreeActivity.class);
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
