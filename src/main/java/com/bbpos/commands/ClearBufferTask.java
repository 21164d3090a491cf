/*
 * Calls clearBuffer on whatever listener the controller holds at the moment run executes; it
 * carries no arguments.
 */
package com.bbpos.commands;

final class ClearBufferTask implements Runnable {
    private DeviceController controller;

    ClearBufferTask(DeviceController dc) {
        this.controller = dc;
    }

    public final void run() {
        this.controller.listener.clearBuffer();
    }
}
