/*
 * Passes one boolean to the listener's setOpen when run executes, reading the listener from the
 * controller at that moment.
 */
package com.bbpos.commands;

final class SetOpenTask implements Runnable {
    private DeviceController controller;
    private final boolean open;

    SetOpenTask(DeviceController dc, boolean open) {
        this.controller = dc;
        this.open = open;
    }

    public final void run() {
        this.controller.listener.setOpen(this.open);
    }
}
