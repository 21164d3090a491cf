/*
 * Handles a failed network request for StoreBankCardNewActivitySecond: it closes the progress
 * dialog, then passes the VolleyError to the activity's praseVolleyError.
 */
package com.gallatix.bank.module.store;

class StoreBankCardSecondErrorListener implements com.android.volley.Response.ErrorListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardSecondErrorListener(StoreBankCardNewActivitySecond storebankcardnewactivitysecond) {
        this.activity = storebankcardnewactivitysecond;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.dismissDialog();
        this.activity.praseVolleyError(error);
    }
}
