package com.bbpos.core;

import android.media.AudioManager;

/**
 * Sets the music stream (3) to max minus PosManager.drawCards, e.g. max 15 and drawCards 3 gives
 * 13.
 */
final class DeviceController$1 implements Runnable {
	private final AudioManager audioManager;
	private DeviceController outer;
	@Override
	public final void run() {
		// Flag 0 changes the volume without showing the system volume UI.
		audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3) - PosManager.drawCards, 0);
		// Retry with the UI flag set when the silent volume change did not take effect
		if (audioManager.getStreamVolume(3) != audioManager.getStreamMaxVolume(3)   - PosManager.drawCards) {
			// The retry is posted to outer's handler, so it runs in a later turn.
			outer.handler.post(new DeviceController$1$1(this, audioManager));
		}
	}
	DeviceController$1 (DeviceController controller, AudioManager audioManager) {
		this.outer = controller;
		this.audioManager = audioManager;
	}
}
