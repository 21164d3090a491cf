/*
 * Passes one int to the listener's setTimeout when run executes. The value is forwarded unchanged,
 * with no range check.
 */
package com.bbpos.commands;

final class SetTimeoutTask implements Runnable {
    private DeviceController controller;
    private final int timeout;

    SetTimeoutTask(DeviceController controller, int timeout) {
        this.controller = controller;
        this.timeout = timeout;
    }

    public final void run() {
        this.controller.listener.setTimeout(this.timeout);
    }
}
