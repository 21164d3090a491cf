/*
 * Calls onWaiting on the owning controller's listener, which is looked up only when run executes.
 */
package com.bbpos.core;

final class DeviceController$10 implements Runnable {
    private DeviceController outer;

    @Override
    public final void run() {
        outer.listener.onWaiting();
    }

    DeviceController$10(DeviceController controller)
    {
        outer = controller;
    }
}
