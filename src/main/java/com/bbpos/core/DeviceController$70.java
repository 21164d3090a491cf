/*
 * Captures a DeviceController$Cause at construction and passes it unchanged to the owning
 * controller's listener through onCause when run executes.
 */
package com.bbpos.core;

final class DeviceController$70 implements Runnable {
    private final DeviceController$Cause cause;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onCause(cause);
    }

    DeviceController$70(DeviceController controller, DeviceController$Cause cause)
    {
        outer = controller;
		this.cause = cause;
    }
}
