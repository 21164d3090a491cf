package com.bbpos.commands;

/**
 * Calls listener.complete() when run.
 */
final class OnResetCTask implements Runnable {
	private final DeviceController controller;

	OnResetCTask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.complete();
	}
}
