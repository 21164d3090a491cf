/*
 * Captures a String array and passes that same array reference to the owning controller's listener
 * through onApplicationNames when run executes.
 */
package com.bbpos.core;

final class DeviceController$39 implements Runnable {
	private final String[] names;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onApplicationNames(names);
	}

	DeviceController$39(DeviceController deviceController,
			String[] names) {
		this.outer = deviceController;
		this.names = names;
	}
}
