/*
 * One tick of the 60-second verification code countdown on UserRegisterNewActivity, posting the
 * seconds left to the activity's registerHandler.
 */
package com.gallatix.bank.module.user;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class NewUserCountdownTask extends TimerTask {

    final NewUserVerifyCodeListener owner;
    final int index;
    final Timer timer;

    NewUserCountdownTask(NewUserVerifyCodeListener o, int inx,
                         Timer t) {
        owner = o;
        index = inx;
        timer = t;
    }

    @Override
    public void run() {
        // Index 59 is the last tick. It posts what 1 with 60 - 59 = 1 and sets canRequestCode
        // again so a new code can be requested.
        if (index == 59) {
            Message m = Message.obtain(owner.activity.registerHandler, 1);
            m.obj = 60 - index;
            owner.activity.registerHandler.sendMessage(m);
            timer.purge();
            owner.activity.canRequestCode = true;
        } else {
            // Earlier ticks post what 0 with the seconds left: index 0 sends 60 and index 30 sends
            // 30.
            Message m = Message.obtain(owner.activity.registerHandler, 0);
            m.obj = 60 - index;
            owner.activity.registerHandler.sendMessage(m);
        }
    }
}
