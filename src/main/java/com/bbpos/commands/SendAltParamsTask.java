/*
 * Forwards the captured Hashtable to the listener's sendAltParams when run executes. The table is
 * kept by reference, so it should not be changed after posting.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class SendAltParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;

    SendAltParamsTask(DeviceController dc, Hashtable hashtable) {
        this.controller = dc;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.sendAltParams(this.params);
    }
}
