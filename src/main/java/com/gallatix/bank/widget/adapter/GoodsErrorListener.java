/*
 * Handles a failed order request by closing the hosting activity's dialog and passing the Volley
 * error to its praseVolleyError handler. It casts the adapter's context to AppBaseActivity, so
 * that cast throws for any other context.
 */
package com.gallatix.bank.widget.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.bank.base.AppBaseActivity;

class GoodsErrorListener implements Response.ErrorListener {

	final GoodsAdapter adapter;

	GoodsErrorListener(GoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		((AppBaseActivity) adapter.context).dismissDialog();
		((AppBaseActivity) adapter.context)
				.praseVolleyError(error);
	}
}
