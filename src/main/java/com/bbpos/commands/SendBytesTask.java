package com.bbpos.commands;

import com.bbpos.command.Listener;

/**
 * Opens the audio session for data on the handler's thread: the session stands for the reader on
 * the audio jack (a device, not rebuilt here), and starting marks audioStartTask ready.
 */
final class SendBytesTask implements Runnable {
	private final AudioStartTask audioStartTask;
	private final byte[] data;

	SendBytesTask(DeviceController controller, AudioStartTask audioStartTask, byte[] data) {
		this.audioStartTask = audioStartTask;
		this.data = data;
	}

	@Override
	public final void run() {
		DeviceController.audioSession = new Listener();
		this.audioStartTask.ready = true;
	}
}
