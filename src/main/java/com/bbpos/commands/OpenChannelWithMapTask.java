/*
 * Forwards its Hashtable to the listener's openChannelWithMap, whose declared key type is Integer.
 * The raw field means entry types are not checked at this call.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class OpenChannelWithMapTask implements Runnable {
    private DeviceController controller;
    private final Hashtable channels;

    OpenChannelWithMapTask(DeviceController dc, Hashtable hashtable) {
        this.controller = dc;
        this.channels = hashtable;
    }

    public final void run() {
        this.controller.listener.openChannelWithMap(this.channels);
    }
}
