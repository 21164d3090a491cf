/*
 * Captures a DeviceController$Entry and a String; run copies the owning controller's listener and
 * both captured values into local variables and makes no call on the listener.
 */
package com.bbpos.core;

final class DeviceController$57 implements Runnable {
    private final DeviceController$Entry entry;
	private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        DeviceController$Listener listener = outer.listener;
        DeviceController$Entry value = entry;
        String message = text;
    }

    DeviceController$57(DeviceController controller, DeviceController$Entry entry, String text)
    {
        outer = controller;
		this.entry = entry;
        this.text = text;
    }
}
