/*
 * Carries one string and forwards it to the listener's resumeFor when run executes, reading the
 * listener at that moment.
 */
package com.bbpos.commands;

final class ResumeForTask implements Runnable {
    private DeviceController controller;
    private final String text;

    ResumeForTask(DeviceController dc, String text) {
        this.controller = dc;
        this.text = text;
    }

    public final void run() {
        this.controller.listener.resumeFor(this.text);
    }
}
