/*
 * Forwards the captured Hashtable to the listener's removeDeviceWithParams when run executes. The
 * table is kept by reference, so changes made before then are visible to the listener.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class RemoveDeviceWithParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;

    RemoveDeviceWithParamsTask(DeviceController dc, Hashtable hashtable) {
        this.controller = dc;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.removeDeviceWithParams(this.params);
    }
}
