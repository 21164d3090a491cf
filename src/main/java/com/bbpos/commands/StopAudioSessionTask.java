package com.bbpos.commands;

/**
 * Tells the listener that the audio session has closed.
 */
final class StopAudioSessionTask implements Runnable {
	private final DeviceController controller;

	StopAudioSessionTask(DeviceController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.listener.close();
	}
}
