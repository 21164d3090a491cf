/*
 * Defers applyFlag on the controller's listener with the enabled flag and text given at
 * construction; the listener is looked up from the controller only at run time.
 */
package com.bbpos.commands;

final class ApplyFlagTask implements Runnable {
    private DeviceController controller;
    private final boolean enabled;
    private final String text;

    ApplyFlagTask(DeviceController dc, boolean enabled, String text) {
        this.controller = dc;
        this.enabled = enabled;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.applyFlag(this.enabled, this.text);
    }
}
