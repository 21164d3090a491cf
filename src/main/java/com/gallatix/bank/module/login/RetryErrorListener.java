/*
 * Retries the app-init request with UserProtocol after a Volley error, sleeping one second on the
 * callback thread first. The count lives in the activity's startIndex. Once the limit is reached,
 * a server-unavailable tip shows instead.
 */
package com.gallatix.bank.module.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.utils.common.LogFactory;

class RetryErrorListener implements Response.ErrorListener {
    final ShowNewFunctionActivity activity;

    RetryErrorListener(ShowNewFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        //控制请求重复次数
        if (activity.startIndex < activity.maxAttempts) {

            activity.startIndex += 1;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //一次重试方案
            LogFactory.e("onErrorResponse", "retry cont=" + activity.startIndex);
            activity.requestAppInit(ProtocolConfig.UserProtocol);


        } else {
            activity.showDialogTip(activity.getString(R.string.string_version_code_server_is_no_open));
        }
    }
}
