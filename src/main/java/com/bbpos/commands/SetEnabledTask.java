/*
 * Passes one boolean to the listener's setEnabled when run executes. The listener is read from the
 * controller at run time, not at construction.
 */
package com.bbpos.commands;

final class SetEnabledTask implements Runnable {
    private DeviceController controller;
    private final boolean enabled;

    SetEnabledTask(DeviceController controller, boolean enabled) {
        this.controller = controller;
        this.enabled = enabled;
    }

    public final void run() {
        this.controller.listener.setEnabled(this.enabled);
    }
}
