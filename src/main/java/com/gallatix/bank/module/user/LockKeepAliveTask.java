/*
 * Timer task with the same effect as LockIdleTask: each run posts an empty obtained message from
 * the timer thread to the lock screen's uiHandler.
 */
package com.gallatix.bank.module.user;

import android.os.Message;

import java.util.TimerTask;

class LockKeepAliveTask extends TimerTask {

    final UserSetLock lock;

    LockKeepAliveTask(UserSetLock lock) {
        this.lock = lock;
    }

    public void run() {
        this.lock.uiHandler.sendMessage(Message.obtain());
    }
}
