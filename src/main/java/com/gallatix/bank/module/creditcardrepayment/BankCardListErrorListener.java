/*
 * Handles a failed card-list request for CreditCardRepayListActivity. It closes the progress
 * dialog, lets the activity report the Volley error, then redraws the card list.
 */
package com.gallatix.bank.module.creditcardrepayment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankCardListErrorListener  implements Response.ErrorListener{
	final CreditCardRepayListActivity activity;

	BankCardListErrorListener(CreditCardRepayListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissDialog();
		activity.praseVolleyError(error);
		activity.cardAdapter.notifyDataSetChanged();
	}

}
