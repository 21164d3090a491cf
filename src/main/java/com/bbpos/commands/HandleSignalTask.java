/*
 * Holds one SignalType and passes it to the listener's handleSignal when run executes. The
 * listener is read from the controller at run time rather than at construction.
 */
package com.bbpos.commands;

final class HandleSignalTask implements Runnable {
    private DeviceController controller;
    private final SignalType signalType;

    HandleSignalTask(DeviceController dc, SignalType signalType) {
        this.controller = dc;
        this.signalType = signalType;
    }

    public final void run() {
        this.controller.listener.handleSignal(this.signalType);
    }
}
