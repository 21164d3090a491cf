/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onDeviceName.
 */
package com.bbpos.core;

final class DeviceController$32 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onDeviceName(text);
    }

    DeviceController$32(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
