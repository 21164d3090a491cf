/*
 * Handles a failed debit card use-type request. It closes the progress dialog opened by
 * requestSetUseType and lets the activity report the Volley error, leaving cardInfo and the list
 * unchanged.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.base.AppBaseActivity;

class SetCardUseErrorListener implements com.android.volley.Response.ErrorListener {
    final DebitCardItem adapter;
    final AppBaseActivity activity;

    SetCardUseErrorListener(DebitCardItem adapter, AppBaseActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
    }
}
