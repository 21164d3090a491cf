/*
 * Handles a failed network request for StoreBankCardNoWuKaActivity: it closes the progress dialog,
 * then passes the VolleyError to the activity's praseVolleyError.
 */
package com.gallatix.bank.module.store;

class StoreBankCardNoWuKaErrorListener implements com.android.volley.Response.ErrorListener {
    final StoreBankCardNoWuKaActivity activity;

    StoreBankCardNoWuKaErrorListener(StoreBankCardNoWuKaActivity storebankcardnowukaactivity) {
        this.activity = storebankcardnowukaactivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.dismissDialog();
        this.activity.praseVolleyError(error);
    }
}
