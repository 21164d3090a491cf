/*
 * Runs on the Timer thread and passes the timeout to the view's SignHandler as message 1, so
 * getResult runs on the handler's thread.
 */
package com.gallatix.bank.view.sign;

import android.os.Message;

import java.util.TimerTask;

class SignTimeoutTask extends TimerTask {
    final HandSignView view;

    SignTimeoutTask(HandSignView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        view.timeoutHandler.sendMessage(msg);
    }
}
