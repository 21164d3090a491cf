/*
 * Captures a boolean and a String and passes them, boolean first, to the owning controller's
 * listener through onSettingResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$65 implements Runnable {
    private final boolean enabled;
	private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onSettingResult(enabled, text);
    }

    DeviceController$65(DeviceController controller, boolean enabled, String text)
    {
        outer = controller;
		this.enabled = enabled;
        this.text = text;
    }
}
