/*
 * Error listener for the user protocol request. While the activity's shared attempt counter is
 * below its limit, it retries the request after a one-second pause; once the limit is reached, it
 * shows a server-not-open tip.
 */
package com.gallatix.bank.module.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.utils.common.LogFactory;

class ProtocolRetryErrorListener implements Response.ErrorListener {
    final ShowNewFunctionActivity activity;
    
    ProtocolRetryErrorListener(ShowNewFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.startIndex < activity.maxAttempts) {
            activity.startIndex++;
            try {
                // The pause blocks whichever thread delivers the error callback; an interruption
                // is only logged and the retry still goes ahead.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogFactory.e("onErrorResponse", "retry cont=" + activity.startIndex);
            activity.requestGetProtocol(ProtocolConfig.UserProtocol);
        } else {
            activity.showDialogTip(activity.getString(R.string.string_version_code_server_is_no_open));
        }
    }
}
