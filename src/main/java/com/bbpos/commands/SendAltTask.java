/*
 * Carries one string and forwards it to the listener's sendAlt when run executes, reading the
 * listener at that moment.
 */
package com.bbpos.commands;

final class SendAltTask implements Runnable {
    private DeviceController controller;
    private final String text;

    SendAltTask(DeviceController dc, String text) {
        this.controller = dc;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.sendAlt(this.text);
    }
}
