/*
 * Carries one string and forwards it to the listener's connectTo when run executes, reading the
 * listener from the controller at that moment.
 */
package com.bbpos.commands;

final class ConnectToTask implements Runnable {
    private DeviceController controller;
    private final String connectTo;

    ConnectToTask(DeviceController dc, String connectTo) {
        this.controller = dc;
        this.connectTo = connectTo;
    }

    public final void run() {
        this.controller.listener.connectTo(this.connectTo);
    }

}
