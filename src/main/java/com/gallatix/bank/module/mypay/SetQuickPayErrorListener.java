/*
 * Volley error handler for the set-quick-pay request: it dismisses the activity's dialog, then
 * passes the error to praseVolleyError.
 */
package com.gallatix.bank.module.mypay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SetQuickPayErrorListener implements Response.ErrorListener
{
	final MyPayActivity activity;

	SetQuickPayErrorListener(MyPayActivity myPayActivity)
	{
		super();
		this.activity = myPayActivity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror)
	{
		activity.dismissDialog();
		activity.praseVolleyError(volleyerror);
	}
}
