/*
 * Holds one CardInputMode and hands it to the listener's handleEvent when run executes, reading
 * the listener from the controller at that time.
 */
package com.bbpos.commands;

final class HandleEventTask implements Runnable {
    private DeviceController controller;
    private final CardInputMode mode;

    HandleEventTask(DeviceController dc, CardInputMode mode) {
        this.controller = dc;
        this.mode = mode;
    }

    public final void run() {
        this.controller.listener.handleEvent(this.mode);
    }
}
