/*
 * Fires on the Timer's background thread and sends a Message with what = 1 to IdleTimer's static
 * handler, which delivers it on that handler's thread.
 */
package com.gallatix.bank.global.lock;

import android.os.Message;

import java.util.TimerTask;

class IdleTimerTask extends TimerTask {
    final IdleTimer owner;

    IdleTimerTask(IdleTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        IdleTimer.handler.sendMessage(message);
    }
}
