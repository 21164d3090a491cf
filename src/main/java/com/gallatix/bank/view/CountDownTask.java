/*
 * Timer task that counts seconds down and posts one message per run to the view's handler, rather
 * than touching views from the timer thread.
 */
package com.gallatix.bank.view;

import android.os.Message;

import java.util.TimerTask;

class CountDownTask extends TimerTask {

    final VerificationCodeView view;
    int remainingSeconds = VerificationCodeView.startSeconds;

    CountDownTask(VerificationCodeView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = view.handler.obtainMessage();
        // tick message; switches to the finished code once the end is passed
        msg.what = 0x10000000;

        // With start 60 and end 1, the runs send 60 down to 1 as ticks, then send 0 with the
        // finished code.
        if (remainingSeconds < VerificationCodeView.endSeconds) {
            msg.what = 0x10000001;
            view.countDownTimer.cancel();
        }

        msg.arg1 = remainingSeconds;

        remainingSeconds--;

        view.handler.sendMessage(msg);
    }
}
