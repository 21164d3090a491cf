/*
 * Forwards the captured Hashtable to the listener's connectWithParams when run executes. The table
 * is kept by reference, so the caller should not change it after posting.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class ConnectWithParamsTask implements Runnable {
    private DeviceController controller;
    private final Hashtable params;

    ConnectWithParamsTask(DeviceController dc, Hashtable hashtable) {
        this.controller = dc;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.connectWithParams(this.params);
    }
}
