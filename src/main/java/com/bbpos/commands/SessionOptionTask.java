/*
 * Holds a SessionState, a SessionOption, a text and the DeviceController, each fixed by the
 * constructor. Running it changes no state and returns nothing. Its one observable effect is
 * dereferencing the controller, which throws NullPointerException if that reference is null.
 */
package com.bbpos.commands;

final class SessionOptionTask implements Runnable {
    private DeviceController controller;
    private final SessionState sessionState;
    private final SessionOption sessionOption;
    private final String text;
    
    SessionOptionTask(DeviceController dc, SessionState sessionState, SessionOption sessionOption, String text) {
        this.controller = dc;
        this.sessionState = sessionState;
        this.sessionOption = sessionOption;
        this.text = text;
    }

    public final void run() {
        // Only reads the listener and values; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        SessionState sessionState = this.sessionState;
        SessionOption sessionOption = this.sessionOption;
        String text = this.text;
    }
    
}
