/*
 * Clears the pattern drawn on UserSetLock's lockPatternView whenever any message arrives, whatever
 * its what value.
 */
package com.gallatix.bank.module.user;

import android.os.Handler;
import android.os.Message;

class UserSetLockHandler extends Handler {
    final UserSetLock lock;

    UserSetLockHandler(UserSetLock lock) {
        super();
        this.lock = lock;
    }

    @Override
    public void handleMessage(Message msg) {
        lock.lockPatternView.clearPattern();
    }
}
