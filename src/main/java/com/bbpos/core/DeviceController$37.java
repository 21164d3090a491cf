/*
 * Captures a boolean and a String and passes them, boolean first, to the owning controller's
 * listener through onCommandResult when run executes.
 */
package com.bbpos.core;

final class DeviceController$37 implements Runnable {
    private final boolean enabled;
	private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onCommandResult(enabled, text);
    }

    DeviceController$37(DeviceController controller, boolean enabled, String text)
    {
        outer = controller;
		this.enabled = enabled;
        this.text = text;
    }
}
