/*
 * Captures an int code and a boolean at construction and passes both, in that order, to the owning
 * controller's listener through onStepResult.
 */
package com.bbpos.core;

final class DeviceController$18 implements Runnable {
    private final int code;
	private DeviceController outer;
	private final boolean enabled;

	@Override
    public final void run() {
        outer.listener.onStepResult(code, enabled);
    }

    DeviceController$18(DeviceController controller, int code, boolean enabled)
    {
        outer = controller;
		this.code = code;
        this.enabled = enabled;
    }
}
