/*
 * One scheduled tick of a one-minute countdown; VerifyCodeResponseListener schedules sixty of
 * these on one shared Timer, each with flag equal to its delay in seconds.
 */
package com.gallatix.bank.module.user;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
    CountdownTask(VerifyCodeResponseListener parent, final int flag, Timer timer) {
        super();
        this.parent = parent;
		this.flag = flag;
		this.timer = timer;
	}

	final int flag;

	final Timer timer;

	final VerifyCodeResponseListener parent;

	@Override
	public void run() {
		// The tick at 59 seconds sends message 1, purges the timer and re-enables code requests;
		// earlier ticks send message 0 with 60 - flag, e.g. flag 0 shows 60 and flag 58 shows 2.
		if (flag == 59) {
			Message obtainMessage = Message.obtain(parent.activity.messageHandler, 1);
			obtainMessage.obj = (60 - flag);
			parent.activity.messageHandler.sendMessage(obtainMessage); 
			timer.purge();
			parent.activity.codeRequestEnabled = true;
		} else {
			Message obtainMessage = Message.obtain(parent.activity.messageHandler, 0);
			obtainMessage.obj = (60 - flag);
			parent.activity.messageHandler.sendMessage(obtainMessage);
		}
	}
}
