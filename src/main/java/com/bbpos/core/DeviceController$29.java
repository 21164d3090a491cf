/*
 * Captures a currentQuickPayRate value and passes it unchanged to the owning controller's listener
 * through onQuickPayRate when run executes.
 */
package com.bbpos.core;

final class DeviceController$29 implements Runnable {
    private final currentQuickPayRate value;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onQuickPayRate(value);
    }

    DeviceController$29(DeviceController controller, currentQuickPayRate value)
    {
        outer = controller;
		this.value = value;
    }
}
