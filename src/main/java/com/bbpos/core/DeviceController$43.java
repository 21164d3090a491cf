/*
 * Captures a String array and passes that same reference to the owning controller's listener
 * through onDeviceNames when run executes.
 */
package com.bbpos.core;

final class DeviceController$43 implements Runnable {
    private final String[] names;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onDeviceNames(names);
    }

    DeviceController$43(DeviceController controller, String[] names)
    {
        outer = controller;
		this.names = names;
    }
}
