/*
 * Calls onReady on the owning controller's listener, which is looked up only when run executes.
 */
package com.bbpos.core;

final class DeviceController$63 implements Runnable {
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onReady();
	}

	DeviceController$63(DeviceController deviceController) {
		this.outer = deviceController;
	}
}
