/*
 * One tick of the 60-second resend countdown scheduled by VerifyCodeResponseListener. Each task
 * knows its own index and posts the seconds left to the activity's handler.
 */
package com.gallatix.bank.module.store;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final VerifyCodeResponseListener owner;
    final int index;
    final Timer timer;
    CountdownTask(VerifyCodeResponseListener o, int i, Timer timer) {
        super();
        this.owner = o;
        this.index = i;
        this.timer = timer;
    }

    @Override
    public void run() {
        Message msg;
        // Index 59 is the last tick, run 59 seconds in. It posts code 1 so the button is
        // re-enabled, purges the timer and sets enabled back to true.
        if (index == 59) {
            msg = Message.obtain(owner.activity.mHandler, 1);
            msg.obj = (60 - index);
            owner.activity.mHandler.sendMessage(msg);
            timer.purge();
            owner.activity.enabled = true;
        } else {
            msg = Message.obtain(owner.activity.mHandler, 0);
            // Seconds left are 60 minus the index, so index 0 posts 60 and index 58 posts 2.
            msg.obj = 60 - index;
            owner.activity.mHandler.sendMessage(msg);
        }
    }

}
