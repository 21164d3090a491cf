package com.bbpos.commands;

/**
 * Running this has no effect beyond the field reads; a null controller throws.
 */
final class ReadListenerTask implements Runnable {
    private DeviceController controller;

    ReadListenerTask(DeviceController controller) {
        this.controller = controller;
    }

    public final void run() {
        // Only reads the listener; no callback is invoked
        WisePadCallback listener = this.controller.listener;
    }

}
