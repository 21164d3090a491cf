/*
 * Calls onRemoved on the owning controller's current listener when run executes; it captures no
 * other data.
 */
package com.bbpos.core;

final class DeviceController$11 implements Runnable {
    private DeviceController outer;

    @Override
    public final void run() {
        outer.listener.onRemoved();
    }

    DeviceController$11(DeviceController controller)
    {
        outer = controller;
    }
}
