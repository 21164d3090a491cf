/*
 * One tick of a 60-second verify-code countdown. Each task knows its position and posts the
 * remaining seconds to the owning screen's handler, and the last task also reopens code requests.
 */
package com.gallatix.bank.module.user;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
    
    final int index;
    final Timer timer;
    final VerifyCodeResponseListener2 owner;

    
    /*package*/ CountdownTask2(VerifyCodeResponseListener2 owner, int index, Timer timer) {
        this.owner = owner;
        this.index = index;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Index 59 is the last of the 60 scheduled ticks. It sends message 1 with 1 second left
        // and sets canGetCode so another code can be requested.
        if (index == 59) {
            Message message = Message.obtain(owner.data.handler, 1);
            message.obj = 60 - index;
            owner.data.handler.sendMessage(message);
            timer.purge();
            owner.data.canGetCode = true;
        } else {
            Message message = Message.obtain(owner.data.handler, 0);
            message.obj = 60 - index;
            owner.data.handler.sendMessage(message);
        }
    }
}
