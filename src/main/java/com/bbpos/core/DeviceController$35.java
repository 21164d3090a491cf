/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onConfirmResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$35 implements Runnable {
    private DeviceController outer;
	private final boolean enabled;

	@Override
	public final void run() {
		outer.listener.onConfirmResult(enabled);
	}

	DeviceController$35(DeviceController deviceController,
			boolean enabled) {
		this.outer = deviceController;
		this.enabled = enabled;
	}
}
