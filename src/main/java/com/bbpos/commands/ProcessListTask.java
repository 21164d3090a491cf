/*
 * Forwards the captured list to the listener's processList when run executes, reading the listener
 * from the controller at that moment. The constructor takes the list before a boolean flag.
 */
package com.bbpos.commands;

import java.util.List;

final class ProcessListTask implements Runnable {
    private DeviceController controller;
    private final boolean enabled;
    private final List list;

    ProcessListTask(DeviceController controller, List list, boolean enabled) {
        this.controller = controller;
        this.list = list;
        this.enabled = enabled;
    }

    public final void run() {
        this.controller.listener.processList(this.list);
    }
}
