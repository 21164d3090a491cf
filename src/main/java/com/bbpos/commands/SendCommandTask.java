/*
 * Pairs a CommandType with a text and passes both to the listener's sendCommand when run executes.
 * The argument order is the same as in the constructor, and the listener is read from the
 * controller at run time.
 */
package com.bbpos.commands;

final class SendCommandTask implements Runnable {
    private DeviceController controller;
    private final CommandType commandType;
    private final String text;

    SendCommandTask(DeviceController dc, CommandType commandType, String text) {
        this.controller = dc;
        this.commandType = commandType;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.sendCommand(this.commandType, this.text);
    }
}
