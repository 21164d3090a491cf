/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onStatus.
 */
package com.bbpos.core;

final class DeviceController$27 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onStatus(text);
    }

    DeviceController$27(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
