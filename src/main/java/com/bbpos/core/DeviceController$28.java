/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onConnectResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$28 implements Runnable {
    private final boolean enabled;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onConnectResult(enabled);
    }

    DeviceController$28(DeviceController controller, boolean enabled)
    {
        outer = controller;
		this.enabled = enabled;
    }
}
