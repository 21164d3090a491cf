package com.bbpos.commands;

import java.util.List;

/**
 * Stores a list but run makes no listener call; only a null controller throws.
 */
final class ListenerListTask implements Runnable {
    private DeviceController controller;
    private final List list;

    ListenerListTask(DeviceController dc, List list) {
        this.controller = dc;
        this.list = list;
    }

    public final void run() {
        // Only reads the listener and list; no callback is invoked
        WisePadCallback listener = this.controller.listener;
        List list = this.list;
    }

}
