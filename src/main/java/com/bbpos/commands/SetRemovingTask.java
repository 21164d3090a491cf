/*
 * Passes one boolean to the listener's setRemoving when run executes. The listener is read from
 * the controller at run time.
 */
package com.bbpos.commands;

final class SetRemovingTask implements Runnable {
    private DeviceController controller;
    private final boolean removing;

    SetRemovingTask(DeviceController dc, boolean removing) {
        this.controller = dc;
        this.removing = removing;
    }

    public final void run() {
        this.controller.listener.setRemoving(this.removing);
    }
}
