/*
 * Timer task that posts an empty obtained message to the lock screen's uiHandler, so the handling
 * moves from the timer thread to that handler's thread.
 */
package com.gallatix.bank.module.user;

import android.os.Message;

import java.util.TimerTask;

class LockIdleTask extends TimerTask {

    final UserSetLock lock;

    LockIdleTask(UserSetLock lock) {
        this.lock = lock;
    }

    public void run() {
        this.lock.uiHandler.sendMessage(Message.obtain());
    }
}
