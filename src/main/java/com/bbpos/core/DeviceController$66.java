/*
 * Captures a DeviceController$Action at construction and passes it unchanged to the owning
 * controller's listener through onAction when run executes.
 */
package com.bbpos.core;

final class DeviceController$66 implements Runnable {
	private final DeviceController$Action action;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onAction(action);
	}

	DeviceController$66(DeviceController deviceController,
			DeviceController$Action action) {
		this.outer = deviceController;
		this.action = action;
	}
}
