package com.bbpos.commands;

import android.media.AudioManager;

/**
 * Sets the music stream to its maximum less PosManager.volumeOffset, without the volume UI (the
 * retry when the first write did not hold).
 */
final class AdjustVolumeTask3 implements Runnable {
	private final AudioManager audioManager;

	AdjustVolumeTask3(DeviceController controller, AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	@Override
	public final void run() {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset, 0);
	}
}
