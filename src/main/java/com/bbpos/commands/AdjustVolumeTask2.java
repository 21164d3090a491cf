package com.bbpos.commands;

import android.media.AudioManager;

/**
 * The retry for the model whose volume did not drop: zero the music stream, then set its maximum.
 */
final class AdjustVolumeTask2 implements Runnable {
	private final AudioManager audioManager;

	AdjustVolumeTask2(DeviceController controller, AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	@Override
	public final void run() {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
	}
}
