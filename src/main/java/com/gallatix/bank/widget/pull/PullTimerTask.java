/*
 * On each run, on the Timer's thread, it posts an empty message to the handler, so handling
 * happens on that handler's thread.
 */
package com.gallatix.bank.widget.pull;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer task for page refresh
 */
class PullTimerTask extends TimerTask {
	 final PullTimer owenr;
    private Handler handler;
    public PullTimerTask( PullTimer owenr ,Handler handler) {
		this.owenr = owenr;
        this.handler = handler;
	}
   @Override
    public void run() {
      handler.obtainMessage().sendToTarget();
    }
}
