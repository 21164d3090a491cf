package com.bbpos.commands;

/**
 * Calls listener.close() when run.
 */
final class OnStopAudioTask implements Runnable {
	private final DeviceController controller;

	OnStopAudioTask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.close();
	}
}
