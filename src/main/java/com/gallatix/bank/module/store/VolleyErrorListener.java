/*
 * Handles a failed network request for StoreAddCreditCardActivity by closing the progress dialog
 * before passing the error to the activity's praseVolleyError.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorListener implements Response.ErrorListener {
	final StoreAddCreditCardActivity activity;


	VolleyErrorListener(StoreAddCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		activity.dismissDialog();
		activity.praseVolleyError(volleyError);
	}
}
