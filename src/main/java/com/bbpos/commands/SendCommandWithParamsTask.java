/*
 * Pairs a CommandType with a Hashtable and passes both to the listener's sendCommandWithParams
 * when run executes. The table is kept by reference, and its raw type leaves entry types unchecked
 * at this call.
 */
package com.bbpos.commands;

import java.util.Hashtable;

final class SendCommandWithParamsTask implements Runnable {
    private DeviceController controller;
    private final CommandType commandType;
    private final Hashtable params;

    SendCommandWithParamsTask(DeviceController dc, CommandType commandType, Hashtable hashtable) {
        this.controller = dc;
        this.commandType = commandType;
        this.params = hashtable;
    }

    public final void run() {
        this.controller.listener.sendCommandWithParams(this.commandType, this.params);
    }
}
