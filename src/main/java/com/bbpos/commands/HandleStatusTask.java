/*
 * Holds one StatusCode and passes it to the listener's handleStatus when run executes. The
 * listener is read from the controller at run time rather than at construction.
 */
package com.bbpos.commands;

final class HandleStatusTask implements Runnable {
    private DeviceController controller;
    private final StatusCode status;

    HandleStatusTask(DeviceController dc, StatusCode statusCode) {
        this.controller = dc;
        this.status = statusCode;
    }

    public final void run() {
        this.controller.listener.handleStatus(this.status);
    }
}
