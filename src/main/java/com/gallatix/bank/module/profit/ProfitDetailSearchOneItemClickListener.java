/*
 * Row-click handler for the provider list on ProfitDetailSearchOneActivity, reached through the
 * response listener that installed it. It opens ProfitDetailSearchOneNextActivity with a provider
 * name and code, the current date range and the query flag.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.ProfitListBody;

class ProfitDetailSearchOneItemClickListener implements
		AdapterView.OnItemClickListener {
	final ProfitDetailSearchOneResponseListener listener;
	ProfitDetailSearchOneItemClickListener(ProfitDetailSearchOneResponseListener listener){
		this.listener = listener;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProfitListBody body= listener.activity.profitAdapter.getBody(position);
		Intent intent = new Intent();
		intent.setClass(listener.activity,
				ProfitDetailSearchOneNextActivity.class);
		// Flag "01" sends the provider this screen was opened for; any other flag sends the
		// provider of the clicked row, so clicking position 2 forwards row 2's name and code.
		if(listener.activity.queryFlag.equals("01")){
			intent.putExtra("providerName", listener.activity.providerName);
			intent.putExtra("providerCode", listener.activity.providerCode);
		}else{
			intent.putExtra("providerName", body.getProviderName());
			intent.putExtra("providerCode", body.getProviderCode());
		}
		intent.putExtra("startDate", listener.activity.startDate);
		intent.putExtra("endDate", listener.activity.endDate);
		intent.putExtra("queryFlag", listener.activity.queryFlag);
		listener.activity.startActivity(intent);
	}
}
