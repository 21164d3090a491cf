/*
 * Carries one string and forwards it to the listener's sendRaw when run executes. The listener is
 * read from the controller at that time.
 */
package com.bbpos.commands;

final class SendRawTask implements Runnable {
    private DeviceController controller;
    private final String text;

    SendRawTask(DeviceController controller, String text) {
        this.controller = controller;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.sendRaw(this.text);
    }
}
