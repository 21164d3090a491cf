/*
 * Holds a SessionState and a text alongside the DeviceController, all set once by the constructor.
 * Running it changes no state; dereferencing the controller throws NullPointerException if that
 * reference is null.
 */
package com.bbpos.commands;

final class SessionStateTask implements Runnable {
    private DeviceController controller;
    private final SessionState sessionState;
    private final String text;

    SessionStateTask(DeviceController dc, SessionState sessionState, String text) {
        this.controller = dc;
        this.sessionState = sessionState;
        this.text = text;
    }

    public final void run() {
        // Only reads the listener and values; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        SessionState sessionState = this.sessionState;
        String text = this.text;
    }
}
