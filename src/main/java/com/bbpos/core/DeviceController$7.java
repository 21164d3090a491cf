/*
 * Calls onNotDetected on the owning controller's listener, which is read only when run executes.
 */
package com.bbpos.core;

final class DeviceController$7 implements Runnable {
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onNotDetected();
	}

	DeviceController$7(DeviceController deviceController) {
		this.outer = deviceController;
	}
}
