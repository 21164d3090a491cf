/*
 * Captures a boolean at construction; run copies the owning controller's listener and the boolean
 * into local variables and makes no call on the listener.
 */
package com.bbpos.core;

final class DeviceController$44 implements Runnable {
    private DeviceController outer;
	private final boolean enabled;

	@Override
    public final void run() {
        DeviceController$Listener listener = outer.listener;
        boolean value = enabled;
    }

    DeviceController$44(DeviceController controller, boolean enabled)
    {
        outer = controller;
		this.enabled = enabled;
    }
}
