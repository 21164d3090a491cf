/*
 * Captures a boolean at construction and forwards it to the owning controller's listener through
 * onAmountResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$54 implements Runnable {
    private final boolean enabled;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onAmountResult(enabled);
    }

    DeviceController$54(DeviceController controller, boolean enabled)
    {
        outer = controller;
		this.enabled = enabled;
    }
}
