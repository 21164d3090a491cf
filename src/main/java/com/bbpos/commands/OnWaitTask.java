package com.bbpos.commands;

/**
 * Calls listener.pause() when run.
 */
final class OnWaitTask implements Runnable {
	private final DeviceController controller;

	OnWaitTask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.pause();
	}
}
