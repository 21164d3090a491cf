/*
 * Calls onTimeout on whichever listener the owning DeviceController holds at the moment run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$12 implements Runnable {

    private DeviceController outer;

    @Override
    public final void run() {
        outer.listener.onTimeout();
    }

    DeviceController$12(DeviceController controller)
    {
        outer = controller;
    }
}
