/*
 * Sets stream 3 (STREAM_MUSIC) to its maximum minus PosManager.drawCards, with flag 1 showing the
 * volume UI; for example, a maximum of 15 and drawCards of 4 gives 13.
 */
package com.bbpos.core;

import android.media.AudioManager;

final class DeviceController$1$1 implements Runnable {
	private final AudioManager audioManager;
	@Override
	public final void run() {
		audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3) - PosManager.drawCards, 1);
	}

	DeviceController$1$1 (DeviceController$1 owner, AudioManager audioManager) {
		this.audioManager = audioManager;
	}
}
