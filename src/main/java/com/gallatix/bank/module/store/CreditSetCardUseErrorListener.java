/*
 * Handles a failed credit card use-type request. It closes the progress dialog opened by
 * requestSetUseType and lets the activity report the Volley error, leaving cardInfo and the list
 * unchanged.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.base.AppBaseActivity;

class CreditSetCardUseErrorListener implements com.android.volley.Response.ErrorListener {
    final CreditCardItem adapter;
    final AppBaseActivity activity;

    CreditSetCardUseErrorListener(CreditCardItem adapter, AppBaseActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
    }
}
