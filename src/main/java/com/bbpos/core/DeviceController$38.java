/*
 * Holds a String fixed at construction and delivers it to the owning controller's listener through
 * onVersion.
 */
package com.bbpos.core;

final class DeviceController$38 implements Runnable {
    private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onVersion(text);
    }

    DeviceController$38(DeviceController controller, String text)
    {
        outer = controller;
		this.text = text;
    }
}
