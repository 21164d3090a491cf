/*
 * Captures a DeviceController$Node and a String and passes them, node first, to the owning
 * controller's listener through onNode when run executes.
 */
package com.bbpos.core;

final class DeviceController$76 implements Runnable {
    private final String text;
	private final DeviceController$Node node;
	private DeviceController outer;

	@Override
    public final void run() {
        outer.listener.onNode(node, text);
    }

    DeviceController$76(DeviceController controller, DeviceController$Node node, String text)
    {
        outer = controller;
		this.node = node;
        this.text = text;
    }
}
