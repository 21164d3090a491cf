package com.bbpos.commands;

/**
 * Calls listener.cancel() when run.
 */
final class OnResetBTask implements Runnable {
	private final DeviceController controller;

	OnResetBTask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.cancel();
	}
}
