/*
 * Runs one inactivity countdown. reset() cancels any pending timer and schedules an IdleTimerTask
 * on a new daemon Timer, after the finger-lock time read from AppSettings. stop() cancels the
 * countdown. When the delay ends, the task sends message 1 to the Handler passed on the first
 * getInstance call.
 */
package com.gallatix.bank.global.lock;

import android.os.Handler;

import com.gallatix.bank.global.settings.AppSettings;

import java.util.Timer;

public class IdleTimer {

    private static Timer timer;
    static Handler handler;
    private static IdleTimer instance;
    private int timeoutMs = AppSettings.getInstance().getFingerLockTime();

    private IdleTimer(Handler handler) {
        this.handler = handler;
    }

    public static IdleTimer getInstance(Handler handler) {
        if (instance == null) {
            instance = new IdleTimer(handler);
        }
        return instance;
    }

    private void restart() {
    	timeoutMs = AppSettings.getInstance().getFingerLockTime();
        // The delay is read again on each restart, so a changed setting applies to the next
        // countdown.
        timer = new Timer(true);
        if (timer != null) {
            timer.schedule(new IdleTimerTask(this), timeoutMs);
        }
    }

    public void reset() {
        stop();
        restart();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
