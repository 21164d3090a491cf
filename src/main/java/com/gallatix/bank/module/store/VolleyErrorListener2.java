package com.gallatix.bank.module.store;

import com.android.volley.VolleyError;
import com.android.volley.Response;

/**
 * Handles Volley request failures on the card-adding screen by closing the activity's dialog, then
 * passing the error to the activity's own parsing method.
 */
class VolleyErrorListener2 implements Response.ErrorListener {

    final StoreAddBankCardActivity activity;

    VolleyErrorListener2(StoreAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
    }
}
