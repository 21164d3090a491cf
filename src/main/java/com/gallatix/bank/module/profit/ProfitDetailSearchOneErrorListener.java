/*
 * Volley error callback for ProfitDetailSearchOneActivity; it holds the activity it was built for,
 * and onErrorResponse takes no action.
 */
package com.gallatix.bank.module.profit;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class ProfitDetailSearchOneErrorListener implements Response.ErrorListener {
	final ProfitDetailSearchOneActivity activity;
	ProfitDetailSearchOneErrorListener( ProfitDetailSearchOneActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
