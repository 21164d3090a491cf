/*
 * Captures a DeviceController$State at construction and passes it unchanged to the owning
 * controller's listener through onState when run executes.
 */
package com.bbpos.core;

final class DeviceController$56 implements Runnable {
    private final DeviceController$State state;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onState(state);
    }

    DeviceController$56(DeviceController controller, DeviceController$State state)
    {
        outer = controller;
		this.state = state;
    }
}
