/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onError.
 */
package com.bbpos.core;

final class DeviceController$23 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onError(text);
    }

    DeviceController$23(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
