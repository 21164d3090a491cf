/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onSerialNumber.
 */
package com.bbpos.core;

final class DeviceController$40 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onSerialNumber(text);
    }

    DeviceController$40(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
