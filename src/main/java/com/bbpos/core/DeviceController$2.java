/*
 * Calls onPlugged on the owning controller's listener, reading the listener field only when run
 * executes.
 */
package com.bbpos.core;

final class DeviceController$2 implements Runnable {
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onPlugged();
	}

	DeviceController$2(DeviceController deviceController) {
		this.outer = deviceController;
	}
}
