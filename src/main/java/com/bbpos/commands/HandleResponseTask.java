/*
 * Holds one ResponseData and passes it to the listener's handleResponse when run executes. The
 * listener is read from the controller at run time, so a listener replaced before then receives
 * it.
 */
package com.bbpos.commands;

final class HandleResponseTask implements Runnable {
    private DeviceController controller;
    private final ResponseData response;

    HandleResponseTask(DeviceController controller, ResponseData response) {
        this.controller = controller;
        this.response = response;
    }

    public final void run() {
        this.controller.listener.handleResponse(this.response);
    }
}
