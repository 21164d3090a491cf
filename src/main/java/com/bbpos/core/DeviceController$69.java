/*
 * Calls onStopped on the owning controller's listener, which is looked up only when run executes.
 */
package com.bbpos.core;

final class DeviceController$69 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onStopped();
    }

    DeviceController$69(DeviceController controller)
    {
        outer = controller;
    }
}
