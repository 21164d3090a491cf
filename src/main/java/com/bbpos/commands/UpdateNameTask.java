/*
 * Carries one name string and forwards it to the listener's updateName when run executes, reading
 * the listener at that moment.
 */
package com.bbpos.commands;

final class UpdateNameTask implements Runnable {
    private DeviceController controller;
    private final String name;

    UpdateNameTask(DeviceController dc, String name) {
        this.controller = dc;
        this.name = name;
    }

    public final void run() {
        this.controller.listener.updateName(this.name);
    }
}
