package com.bbpos.commands;

/**
 * Calls listener.disconnect() when run.
 */
final class StopBluetoothV2Task implements Runnable {
	private final DeviceController controller;

	StopBluetoothV2Task(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.disconnect();
	}
}
