/*
 * Holds one MessageType and passes it to the listener's handleMessage when run executes. The
 * listener is taken from the controller at run time, so a replacement listener set before then
 * receives the call.
 */
package com.bbpos.commands;

final class HandleMessageTask implements Runnable {
    private DeviceController controller;
    private final MessageType messageType;

    HandleMessageTask(DeviceController dc, MessageType messageType) {
        this.controller = dc;
        this.messageType = messageType;
    }

    public final void run() {
        this.controller.listener.handleMessage(this.messageType);
    }
}
