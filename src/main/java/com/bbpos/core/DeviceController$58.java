/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onResponse.
 */
package com.bbpos.core;

final class DeviceController$58 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onResponse(text);
    }

    DeviceController$58(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
