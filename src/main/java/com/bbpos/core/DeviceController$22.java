/*
 * Calls onDisconnected on whichever listener the owning DeviceController holds at the moment run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$22 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onDisconnected();
    }

    DeviceController$22(DeviceController controller)
    {
        outer = controller;
    }
}
