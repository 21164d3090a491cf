/*
 * Calls onReset on the owning controller's listener, which is looked up only when run executes.
 */
package com.bbpos.core;

final class DeviceController$74 implements Runnable {
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onReset();
	}

	DeviceController$74(DeviceController deviceController) {
		this.outer = deviceController;
	}
}
