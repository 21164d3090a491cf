/*
 * Calls onProcessing on the owning controller's listener, which is looked up only when run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$71 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onProcessing();
    }

    DeviceController$71(DeviceController controller)
    {
        outer = controller;
    }
}
