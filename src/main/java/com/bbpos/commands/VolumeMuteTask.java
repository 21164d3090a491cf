/*
 * Waits 300 ms on the thread that runs it, then sets the music stream volume to 0 with no flags.
 */
package com.bbpos.commands;

import android.media.AudioManager;

final class VolumeMuteTask implements Runnable {
    private final AudioManager audioManager;

    VolumeMuteTask(VolumeController volumeController, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }
}
