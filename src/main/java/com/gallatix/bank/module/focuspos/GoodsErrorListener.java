/*
 * Handles a failed goods-list request by dismissing the progress dialog and passing the error to
 * the activity. It then redraws whichever adapter the activity holds, so the list keeps the items
 * it already showed.
 */
package com.gallatix.bank.module.focuspos;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoodsErrorListener implements Response.ErrorListener {
	final FocusPos01 activity;

	GoodsErrorListener(FocusPos01 activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
		activity.dismissDialog();
		activity.praseVolleyError(volleyerror);
		activity.adapter.notifyDataSetChanged();
	}
}
