/*
 * Passes an int option and a boolean to the listener's setOption when run executes. The
 * constructor takes them in the same order as the callback, so option comes first.
 */
package com.bbpos.commands;

final class SetOptionTask implements Runnable {
    private DeviceController controller;
    private final boolean enabled;
    private final int option;

    SetOptionTask(DeviceController controller, int option, boolean enabled) {
        this.controller = controller;
        this.option = option;
        this.enabled = enabled;
    }

    public final void run() {
        this.controller.listener.setOption(this.option, this.enabled);
    }
}
