/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onDisplayResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$60 implements Runnable {
    private final boolean enabled;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onDisplayResult(enabled);
    }

    DeviceController$60(DeviceController controller, boolean enabled)
    {
        outer = controller;
		this.enabled = enabled;
    }
}
