/*
 * Captures a DeviceController$Event and a String and passes them, event first, to the owning
 * controller's listener through onEventMessage when run executes.
 */
package com.bbpos.core;

final class DeviceController$50 implements Runnable {
    private final DeviceController$Event event;
	private final String text;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onEventMessage(event, text);
    }

    DeviceController$50(DeviceController controller, DeviceController$Event event, String text)
    {
        outer = controller;
		this.event = event;
        this.text = text;
    }
}
