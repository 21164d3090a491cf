/*
 * Captures a DeviceController$Payload and a String; run passes the payload first and the text
 * second to onPayload, in the same order the constructor takes them.
 */
package com.bbpos.core;

final class DeviceController$51 implements Runnable {
    private final String text;
	private final DeviceController$Payload payload;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onPayload(payload, text);
    }

    DeviceController$51(DeviceController controller, DeviceController$Payload payload, String text)
    {
        outer = controller;
		this.payload = payload;
        this.text = text;
    }
}
