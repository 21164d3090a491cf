/*
 * Captures an int at construction and passes it unchanged to the owning controller's listener
 * through onLevel when run executes.
 */
package com.bbpos.core;

final class DeviceController$14 implements Runnable {
    private final int value;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onLevel(value);
    }

    DeviceController$14(DeviceController controller, int value)
    {
        outer = controller;
		this.value = value;
    }
}
