/*
 * Passes a DataPacket and a Hashtable, both fixed at construction, to the listener's notifyData
 * when run executes. Neither object is copied, so the listener sees their state at run time.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class NotifyDataTask implements Runnable {
    private DeviceController controller;
    private final DataPacket data;
    private final Hashtable params;

    NotifyDataTask(DeviceController dc, DataPacket data, Hashtable hashtable) {
        this.controller = dc;
        this.data = data;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.notifyData(this.data, this.params);
    }
}
