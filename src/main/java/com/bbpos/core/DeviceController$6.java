/*
 * Captures a DeviceController$Detail at construction and passes that same reference to the owning
 * controller's listener through onDetail when run executes.
 */
package com.bbpos.core;

final class DeviceController$6 implements Runnable {
	private final DeviceController$Detail detail;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onDetail(detail);
	}

	DeviceController$6(DeviceController deviceController,
			DeviceController$Detail detail) {
		this.outer = deviceController;
		this.detail = detail;
	}
}
