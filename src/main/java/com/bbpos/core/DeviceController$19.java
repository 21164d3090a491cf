/*
 * Sets stream 3 (STREAM_MUSIC) to its maximum minus PosManager.drawCards, with flag 1 showing the
 * volume UI; the constructor does not keep the controller argument.
 */
package com.bbpos.core;

import android.media.AudioManager;

final class DeviceController$19 implements Runnable {
	private final AudioManager audioManager;

	@Override
	public final void run() {
		audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3) - PosManager.drawCards, 1);
	}

	DeviceController$19 (DeviceController controller,
			AudioManager audioManager)
    {
        this.audioManager = audioManager;
    }
}
