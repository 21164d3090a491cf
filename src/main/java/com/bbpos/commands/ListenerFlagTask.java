package com.bbpos.commands;

/**
 * Keeps a flag but run makes no listener call, so posting it has no effect.
 */
final class ListenerFlagTask implements Runnable {
    private DeviceController controller;
    private final boolean enabled;

    ListenerFlagTask(DeviceController dc, boolean enabled) {
        this.controller = dc;
        this.enabled = enabled;
    }

    public final void run() {
        // Only reads the listener and flag; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        boolean enabled = this.enabled;
    }
}
