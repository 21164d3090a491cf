/*
 * Sets the music stream to its maximum minus PosManager.drawCards, then reads the level back. If
 * the stream did not take that level, it posts a VolumeRetry on the controller's handler rather
 * than looping on the current thread.
 */
package com.bbpos.commands;

import android.media.AudioManager;

final class VolumeSetter implements Runnable {
    private DeviceController controller;
    private final AudioManager audioManager;

    VolumeSetter(DeviceController controller, AudioManager audioManager) {
        this.controller = controller;
        this.audioManager = audioManager;
    }

    public final void run() {
        // Flags 0 means no volume UI is shown. For example, with a stream maximum of 15 and
        // drawCards 2, the target is 13.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.drawCards, 0);
        // Retry when the requested volume was not applied
        if (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.drawCards) {
            // The retry is queued on the handler and runs on that handler's thread after this run
            // returns.
            this.controller.handler.post(new VolumeRetry(this, this.audioManager));
        }
    }
}
