/*
 * Volley success handler for ProfitDetailSearchOneActivity's split-profit list query. It closes
 * the progress dialog and parses the reply through the activity, keyed by the out-packet's
 * function name. When praseResult accepts the reply, it copies the date range and other fields
 * into the activity, fills the header and three totals, and rebuilds the list adapter. It then
 * installs a row-click listener that reads the activity's fields back through this listener.
 */
package com.gallatix.bank.module.profit;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.InPacketgetProviderSplitProfitListBody;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.InPacketgetProviderSplitProfitListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.OutPacketgetProviderSplitProfitListEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.ProfitListAdapter;

class ProfitDetailSearchOneResponseListener implements Response.Listener {
	final ProfitDetailSearchOneActivity activity;
	final  OutPacketgetProviderSplitProfitListEntity entity;
	ProfitDetailSearchOneResponseListener(ProfitDetailSearchOneActivity activity,
			OutPacketgetProviderSplitProfitListEntity entity){
		this.activity = activity;
		this.entity = entity;
	}
	@Override
	public void onResponse(Object response) {
		parseResponse((String) response);
	}

	public void parseResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test1", "response:" + response);
		// The outgoing packet's function name selects the reply type, so this.entity must be the
		// request this reply answers.
		InPacketgetProviderSplitProfitListEntity entity = (InPacketgetProviderSplitProfitListEntity) activity
				.getInPacketEntity(this.entity.getFunctionName(), response.toString());
		if (activity.praseResult(entity)) {
			InPacketgetProviderSplitProfitListBody responsebody = entity
					.getResponsebody();
			activity.startDate = responsebody.getStartDate();
			activity.endDate = responsebody.getEndDate();
			// loadOnResume is a one-shot flag: only the first accepted reply after it is set
			// copies the end date into searchQueryFlag, and then the flag is cleared.
			if (activity.loadOnResume) {
				activity. searchQueryFlag = responsebody.getEndDate();
				activity.loadOnResume = false;
			}
			activity.searchProviderCode = responsebody.getStatisDay();
			activity.headNameView.setText(activity.providerName);
			activity.headIdView.setText("服务商ID: " + activity.providerCode);
			activity.profitValue1View.setText(responsebody.getSplitProfitCount());
			activity.profitValue2View.setText(responsebody.getTransAmount());
			activity.profitValue3View.setText(responsebody.getSplitProfitAmount());
			activity.startDateView.setText(activity.startDate);
			activity.endDateView.setText(activity.endDate);
			// The reply's list replaces the activity's list outright rather than being appended to
			// it.
			activity.profitList = responsebody.getSplitProfitList();
			// A null or empty list clears the rows and shows tipLayout; a non-empty one hides it.
			if (activity.profitList != null && activity.profitList.size() != 0) {
				activity.tipLayout.setVisibility(View.GONE);
				activity.profitAdapter = new ProfitListAdapter(activity,
						activity.profitList);
				activity.providerListView
						.setAdapter(activity.profitAdapter);
				activity.profitAdapter.notifyDataSetChanged();
			} else {
				activity.providerListView.setAdapter(null);
				activity.tipLayout.setVisibility(View.VISIBLE);
			}
			// The click listener is set on every accepted reply, even when the list is empty and
			// the adapter has been cleared.
			activity.providerListView
					.setOnItemClickListener(new ProfitDetailSearchOneItemClickListener(this));
		}
	}
}
