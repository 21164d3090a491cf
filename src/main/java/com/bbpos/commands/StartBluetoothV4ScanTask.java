package com.bbpos.commands;

/**
 * Calls listener.startScan() when run.
 */
final class StartBluetoothV4ScanTask implements Runnable {
	private final DeviceController controller;

	StartBluetoothV4ScanTask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.startScan();
	}
}
