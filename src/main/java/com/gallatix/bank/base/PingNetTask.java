/*
 * Background check started by praseVolleyError after a NoConnectionError. It pings a public host
 * through the activity's Ping away from the UI thread. Back on the UI thread, it dismisses the
 * progress dialog and shows one tip when the ping returned "success" and another for any other
 * result.
 */
package com.gallatix.bank.base;

import android.os.AsyncTask;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

class PingNetTask extends AsyncTask {
    final BaseHttpActivity activity;

    PingNetTask(BaseHttpActivity baseHttpActivity) {
        this.activity = baseHttpActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because praseVolleyError executes the task with a String array, which
        // pingHost ignores.
        return pingHost((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPingResult((String) result);
    }

    protected String pingHost(String... params) {
        return this.activity.Ping("www.baidu.com");
    }

    protected void showPingResult(String result) {
        super.onPostExecute(result);
        this.activity.dismissDialog();
        // Both "faild" and the empty result from a failed process start go to the second tip.
        if ("success".equals(result)) {
            this.activity.showDialogTip(ValueUtil.getString(R.string.string_version_code_server_is_no_open));
        } else {
            this.activity.showDialogTip(ValueUtil.getString(R.string.string_version_code_net_not_ok));
        }
    }
}
