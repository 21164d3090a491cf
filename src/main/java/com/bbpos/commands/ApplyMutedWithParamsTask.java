/*
 * Defers applyMutedWithParams on the controller's listener with the captured muted flag and
 * Hashtable. The table is not copied, so the listener sees its contents as they stand when run
 * executes.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class ApplyMutedWithParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;
    private final boolean muted;

    ApplyMutedWithParamsTask(DeviceController dc, boolean muted, Hashtable hashtable) {
        this.controller = dc;
        this.muted = muted;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.applyMutedWithParams(this.muted, this.params);
    }
}
