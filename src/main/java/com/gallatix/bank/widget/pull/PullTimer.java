/*
 * Owns one java.util.Timer that repeatedly runs a PullTimerTask, which posts a message to the
 * given Handler. At most one task is scheduled at a time.
 */
package com.gallatix.bank.widget.pull;

import android.os.Handler;

import java.util.Timer;

class PullTimer {
    private Timer timer;
    private PullTimerTask task;
	final PullToRefreshLayout layout;

    private Handler handler;

    public PullTimer(PullToRefreshLayout layout,Handler handler) {
		this.layout = layout;
        this.handler  = handler;
        timer=new Timer();
    }

     public void startTask(long delay){
         // Cancelling the old task first keeps two tasks from posting at once.
         if(task!=null){
             task.cancel();
             task = null;
         }
        task = new PullTimerTask(this,handler);


        // The first run is immediate; delay is the repeat period.
        timer.schedule(task,0,delay);
     }

    public void cancelTask(){

        if(task!=null){
            task.cancel();
            task = null;
        }
    }
}
