/*
 * Calls onConnected on the owning controller's listener, which is looked up only when run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$21 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onConnected();
    }

    DeviceController$21(DeviceController controller)
    {
        outer = controller;
    }
}
