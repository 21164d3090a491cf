/*
 * Captures a DeviceController$Request and passes that same reference to the owning controller's
 * listener through onRequest when run executes.
 */
package com.bbpos.core;

final class DeviceController$17 implements Runnable {
	private final DeviceController$Request request;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onRequest(request);
	}

	DeviceController$17(DeviceController deviceController,
			DeviceController$Request request) {
		this.outer = deviceController;
		this.request = request;
	}
}
