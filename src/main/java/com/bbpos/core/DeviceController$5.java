/*
 * Calls onDetected on the owning controller's listener, which is looked up only when run executes.
 */
package com.bbpos.core;

final class DeviceController$5 implements Runnable {
    private DeviceController outer;

    @Override
    public final void run() {
        outer.listener.onDetected();
    }

    DeviceController$5(DeviceController controller)
    {
        outer = controller;
    }
}
