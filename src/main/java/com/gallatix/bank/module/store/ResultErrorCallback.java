/*
 * Handles a failed set-bank-card-use request from the auth result screen. The checkbox is left
 * unchecked and the progress dialog is dismissed. The Volley error is then passed to the
 * activity's praseVolleyError.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

/**
 * Callback for setBankCardUse error; resets checkbox
 */
class ResultErrorCallback implements Response.ErrorListener {
    final StoreCreditCardAuthResultActivity activity;
    final RadioCheckTextSmallView view;

    ResultErrorCallback(StoreCreditCardAuthResultActivity activity,
                       RadioCheckTextSmallView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setChecked(false);
        activity.dismissDialog();
        activity.praseVolleyError(error);
    }
}
