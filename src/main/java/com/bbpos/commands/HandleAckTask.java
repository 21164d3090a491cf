/*
 * Holds one AckMessage and hands it to the listener's handleAck when run executes; the listener is
 * read from the controller only at that moment.
 */
package com.bbpos.commands;

final class HandleAckTask implements Runnable {
    private DeviceController controller;
    private final AckMessage ack;

    HandleAckTask(DeviceController controller, AckMessage ack) {
        this.controller = controller;
        this.ack = ack;
    }

    public final void run() {
        this.controller.listener.handleAck(this.ack);
    }
}
