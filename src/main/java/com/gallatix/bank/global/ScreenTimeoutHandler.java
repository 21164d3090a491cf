/*
 * Handler built by BankApp and given to its idle timer. Message code 1 logs a tip and broadcasts a
 * lock request with the long-inactivity text; other codes are ignored.
 */
package com.gallatix.bank.global;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.lock.LockScreenReceiver;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

class ScreenTimeoutHandler extends Handler {

    final BankApp bankApp;

    ScreenTimeoutHandler(BankApp app) {
        super();
        this.bankApp = app;
    }

    public void handleMessage(Message message) {
        if(message.what == 1) {
            LogFactory.e("screenTimeoutHandler", ValueUtil.getString(R.string.string_BankApp_tip01));
            LockScreenReceiver.broadcastLock(ValueUtil.getString(R.string.string_longtime_no_operate_lockscreen));
        }

    }
}
