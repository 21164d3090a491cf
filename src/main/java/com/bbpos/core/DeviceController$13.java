/*
 * Carries one DeviceController$HandlerMode value and hands it to the owning controller's listener
 * through onHandlerMode when run executes.
 */
package com.bbpos.core;

final class DeviceController$13 implements Runnable {
	private final DeviceController$HandlerMode handler;
	private DeviceController outer;

	@Override
	public final void run() {
		outer.listener.onHandlerMode(handler);
	}

	DeviceController$13(DeviceController deviceController,
			DeviceController$HandlerMode handler) {
		this.outer = deviceController;
		this.handler = handler;
	}
}
