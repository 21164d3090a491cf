/*
 * Captures a DeviceController$Extra and passes it unchanged to the owning controller's listener
 * through onExtra when run executes.
 */
package com.bbpos.core;

final class DeviceController$59 implements Runnable {
	private final DeviceController$Extra extra;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onExtra(extra);
	}

	DeviceController$59(DeviceController deviceController,
			DeviceController$Extra extra) {
		this.outer = deviceController;
		this.extra = extra;
	}
}
