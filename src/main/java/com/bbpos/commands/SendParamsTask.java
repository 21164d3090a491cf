/*
 * Forwards the captured Hashtable to the listener's sendParams when run executes. The table is not
 * copied, so the caller should leave it unchanged after posting.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class SendParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;

    SendParamsTask(DeviceController controller, Hashtable hashtable) {
        this.controller = controller;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.sendParams(this.params);
    }
}
