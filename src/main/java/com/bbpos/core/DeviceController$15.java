/*
 * Calls onCancelled on the owning controller's listener, which is read from the controller only
 * when run executes.
 */
package com.bbpos.core;

final class DeviceController$15 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onCancelled();
    }

    DeviceController$15(DeviceController controller)
    {
        outer = controller;
    }
}
