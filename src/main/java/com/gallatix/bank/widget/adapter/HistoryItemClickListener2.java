/*
 * Opens the detail of one history row: a click passes the bill number of the transaction bound to
 * this listener to the adapter's queryBillDetail.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;

class HistoryItemClickListener2 implements android.view.View.OnClickListener{
	final QuickTransHistoryAdapter adapter;
	final ReceiveTransHty trans;
	HistoryItemClickListener2(QuickTransHistoryAdapter adapter, ReceiveTransHty trans) {
		this.adapter=adapter;
		this.trans=trans;
	}

	@Override
	public void onClick(View v) {
		adapter.queryBillDetail(trans.getBillNo());
	}
}
