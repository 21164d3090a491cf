/*
 * Calls onCompleted on the owning controller's listener, which is looked up only when run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$73 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onCompleted();
    }

    DeviceController$73(DeviceController controller)
    {
        outer = controller;
    }
}
