package com.bbpos.commands;

/**
 * Marks when the audio session that SendBytesTask opens is ready; sendBytes waits for ready.
 */
final class AudioStartTask {
	volatile boolean ready;

	AudioStartTask(DeviceController controller) {
	}
}
