/*
 * Rolls back a failed default-card request: it unchecks the radio view the user tapped, closes the
 * progress dialog, and passes the error to the activity to report.
 */
package com.gallatix.bank.widget.adapter;

import com.android.volley.VolleyError;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class SetDefaultErrorListener implements com.android.volley.Response.ErrorListener{
	final RadioCheckTextSmallView view;
	final AppBaseActivity activity;
	final BankCardAdapter adapter;
	SetDefaultErrorListener(BankCardAdapter adapter, RadioCheckTextSmallView view, AppBaseActivity activity) {
		this.adapter=adapter;
		this.view=view;
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyeror) {
		view.setChecked(false);
		activity.dismissDialog();
		activity.praseVolleyError(volleyeror);		
	}
}
