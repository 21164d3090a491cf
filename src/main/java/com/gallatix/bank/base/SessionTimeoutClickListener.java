/*
 * Click handler for the session-timeout dialog that praseResult shows for code 403. It passes the
 * session-timeout string to TimeoutManager.notifyTimeout.
 */
package com.gallatix.bank.base;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.net.timeout.TimeoutManager;
import com.gallatix.bank.utils.common.ValueUtil;

class SessionTimeoutClickListener implements View.OnClickListener {
    final BaseHttpActivity activity;

    SessionTimeoutClickListener(BaseHttpActivity baseHttpActivity) {
        this.activity = baseHttpActivity;
    }

    @Override
    public void onClick(View v) {
        TimeoutManager.notifyTimeout(ValueUtil.getString(R.string.string_session_timeout));
    }
}
