/*
 * Passes one boolean to the listener's setMuted when run executes, reading the listener from the
 * controller at that moment.
 */
package com.bbpos.commands;

final class SetMutedTask implements Runnable {
    private DeviceController controller;
    private final boolean muted;

    SetMutedTask(DeviceController dc, boolean muted) {
        this.controller = dc;
        this.muted = muted;
    }

    public final void run() {
        this.controller.listener.setMuted(this.muted);
    }
}
