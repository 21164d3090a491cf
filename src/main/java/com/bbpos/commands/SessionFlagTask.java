/*
 * Holds a SessionState, a boolean and the DeviceController, where only the controller field is not
 * final. Running it has no effect beyond reading controller.listener, which throws
 * NullPointerException if the controller reference is null.
 */
package com.bbpos.commands;

final class SessionFlagTask implements Runnable {
    private DeviceController controller;
    private final SessionState sessionState;
    private final boolean enabled;

    SessionFlagTask(DeviceController dc, SessionState sessionState, boolean enabled) {
        this.controller = dc;
        this.sessionState = sessionState;
        this.enabled = enabled;
    }
    
    public final void run() {
        // Only reads the listener and values; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        SessionState sessionState = this.sessionState;
        boolean enabled = this.enabled;
    }
    
}
