/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onMessage.
 */
package com.bbpos.core;

final class DeviceController$16 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onMessage(text);
    }

    DeviceController$16(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
