/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onPinResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$45 implements Runnable {
    private final boolean enabled;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onPinResult(enabled);
    }

    DeviceController$45(DeviceController controller, boolean enabled)
    {
        outer = controller;
		this.enabled = enabled;
    }
}
