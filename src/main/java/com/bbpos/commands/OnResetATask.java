package com.bbpos.commands;

/**
 * Calls listener.refresh() when run.
 */
final class OnResetATask implements Runnable {
	private final DeviceController controller;

	OnResetATask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.refresh();
	}
}
