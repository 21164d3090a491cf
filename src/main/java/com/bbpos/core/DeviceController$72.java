/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onUpdateResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$72 implements Runnable {
    private final boolean enabled;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onUpdateResult(enabled);
    }

    DeviceController$72(DeviceController controller, boolean enabled)
    {
        outer = controller;
		this.enabled = enabled;
    }
}
