/*
 * Calls onInterrupted on whichever listener the owning DeviceController holds at the moment run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$75 implements Runnable {
    private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onInterrupted();
    }

    DeviceController$75(DeviceController controller)
    {
        outer = controller;
    }
}
