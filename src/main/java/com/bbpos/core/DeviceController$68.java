/*
 * Calls onStarted on the owning controller's listener, which is looked up only when run executes.
 */
package com.bbpos.core;

final class DeviceController$68 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onStarted();
    }

    DeviceController$68(DeviceController controller)
    {
        outer = controller;
    }
}
