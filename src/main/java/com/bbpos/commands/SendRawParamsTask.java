/*
 * Forwards the captured Hashtable to the listener's sendRawParams when run executes. The table is
 * not copied, so the caller should leave it unchanged after posting.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class SendRawParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;

    SendRawParamsTask(DeviceController dc, Hashtable hashtable) {
        this.controller = dc;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.sendRawParams(this.params);
    }
}
