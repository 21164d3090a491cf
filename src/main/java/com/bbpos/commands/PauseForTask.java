/*
 * Carries one string and forwards it to the listener's pauseFor when run executes, reading the
 * listener at that moment.
 */
package com.bbpos.commands;

final class PauseForTask implements Runnable {
    private DeviceController controller;
    private final String text;

    PauseForTask(DeviceController dc, String text) {
        this.controller = dc;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.pauseFor(this.text);
    }
}
