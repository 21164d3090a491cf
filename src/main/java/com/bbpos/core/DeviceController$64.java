/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onRawData.
 */
package com.bbpos.core;

final class DeviceController$64 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onRawData(text);
    }

    DeviceController$64(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
