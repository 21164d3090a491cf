/*
 * Passes one boolean to the listener's setActive when run executes, reading the listener from the
 * controller at that moment.
 */
package com.bbpos.commands;

final class SetActiveTask implements Runnable {
    private DeviceController controller;
    private final boolean active;

    SetActiveTask(DeviceController dc, boolean active) {
        this.controller = dc;
        this.active = active;
    }

    public final void run() {
        this.controller.listener.setActive(this.active);
    }
}
