/*
 * Defers applyActiveWithParams on the controller's listener with the captured flag and Hashtable.
 * The table is kept by reference, so any change the caller makes before run executes is what the
 * listener receives.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class ApplyActiveWithParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;
    private final boolean active;

    ApplyActiveWithParamsTask(DeviceController dc, boolean active, Hashtable hashtable) {
        this.controller = dc;
        this.active = active;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.applyActiveWithParams(this.active, this.params);
    }
}
