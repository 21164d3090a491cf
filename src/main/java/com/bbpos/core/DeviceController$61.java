/*
 * Captures a DeviceController$Entry; run copies the owning controller's listener and the entry
 * into local variables and makes no call on the listener.
 */
package com.bbpos.core;

final class DeviceController$61 implements Runnable {
    private final DeviceController$Entry entry;
	private DeviceController outer;

	@Override
    public final void run() {
        DeviceController$Listener listener = outer.listener;
        DeviceController$Entry value = entry;
    }

    DeviceController$61(DeviceController controller, DeviceController$Entry entry)
    {
        outer = controller;
		this.entry = entry;
    }
}
