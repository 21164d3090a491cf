/*
 * Opens IncrementBillHisteryActivity and passes the id of IconNum.IconNum1037 under the extra
 * "KEY". Joining it to "" turns the id into a String.
 */
package com.gallatix.bank.module.focuspos;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.module.incrementservice.IncrementBillHisteryActivity;

class HistoryClickListener implements View.OnClickListener {
	final FocusPos01 activity;

	HistoryClickListener(FocusPos01 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity
				.startActivity(new Intent(this.activity.mContext,
						IncrementBillHisteryActivity.class).putExtra(
						"KEY", "" + IconNum.IconNum1037.getId()));
	}
}
