/*
 * Defers applyFlagWithParams on the controller's listener with the captured flag and Hashtable.
 * The table is kept by reference, so entries changed before run executes reach the listener as
 * changed.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class ApplyFlagWithParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;
    private final boolean enabled;

    ApplyFlagWithParamsTask(DeviceController dc, boolean enabled, Hashtable hashtable) {
        this.controller = dc;
        this.enabled = enabled;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.applyFlagWithParams(this.enabled, this.params);
    }
}
