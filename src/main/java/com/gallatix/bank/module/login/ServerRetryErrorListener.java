/*
 * Error listener for the APK upgrade request. While the activity's attempt counter, which the
 * protocol retry listener also increments, is below its limit, it waits one second and repeats the
 * request; after that it shows the server-not-open tip.
 */
package com.gallatix.bank.module.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;

class ServerRetryErrorListener implements Response.ErrorListener {
    final ShowNewFunctionActivity activity;

    ServerRetryErrorListener(ShowNewFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.startIndex < activity.maxAttempts) {
            // Counting up before the retry means a counter starting at 0 with a limit of 3 allows
            // three retries.
            activity.startIndex++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogFactory.e("onErrorResponse", "retry cont=" + activity.startIndex);
            activity.requestApkUpgrade();
        } else {
            activity.showDialogTip(activity.getString(R.string.string_version_code_server_is_no_open));
        }
    }
}
