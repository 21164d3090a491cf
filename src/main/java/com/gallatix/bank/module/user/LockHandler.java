package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for the UserSetLock screen that runs loginBySpecialWay for a message whose what is 1.
 * For any other message it does nothing beyond what the base Handler does.
 */
class LockHandler extends Handler {

    final UserSetLock lock;

    LockHandler(UserSetLock lock) {
        this.lock = lock;
    }

    public void handleMessage(Message message) {
        if ((message != null) && (message.what == 1))
            this.lock.loginBySpecialWay();
        super.handleMessage(message);
    }
}
