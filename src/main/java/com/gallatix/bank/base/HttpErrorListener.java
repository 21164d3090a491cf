/*
 * Default Volley error listener for startDoHttp. It dismisses the progress dialog first, then lets
 * praseVolleyError pick the tip or start the ping check.
 */
package com.gallatix.bank.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HttpErrorListener implements Response.ErrorListener {
    final BaseHttpActivity activity;

    HttpErrorListener(BaseHttpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
    }
}
