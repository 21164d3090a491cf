/*
 * Starts ProfitDetailSearchTwoActivity with queryFlag "01" for the provider in
 * InPacketproviderInitBody when its ProviderBody menu status is "01", and titles the screen with
 * the menu name. Any other status shows the no-permission dialog instead.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.ProviderBody;

//查询和按钮
class ProfitBackSearchTwoFlag01ClickListener implements View.OnClickListener {
	final ProfitBackActivity activity;
	final ProviderBody providerBody;
	final InPacketproviderInitBody inPacketBody;

	ProfitBackSearchTwoFlag01ClickListener(ProfitBackActivity activity,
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
			intent.setClass(activity, ProfitDetailSearchTwoActivity.class);
			// Extras are read when the click happens, so they follow the current contents of both
			// bodies rather than their contents at construction.
			intent.putExtra("queryFlag", "01");
			intent.putExtra("providerCode", inPacketBody.getProviderCode());
			intent.putExtra("providerName", inPacketBody.getProviderName());
			intent.putExtra("titleName", providerBody.getMenuName());
			activity.startActivity(intent);
		} else {
			activity.showNoPermissionDialog();
		}
	}

}
