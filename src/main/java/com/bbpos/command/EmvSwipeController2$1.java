/*
 * Sets the music stream to its maximum minus CommandCodes.volumeStep with no flags. It then reads
 * the level back and, if the level differs, posts EmvSwipeController2$1$1 to the shared handler to
 * repeat the change with the volume UI shown.
 */
package com.bbpos.command;

import android.media.AudioManager;

final class EmvSwipeController2$1 implements Runnable {
    private final AudioManager audioManager;

    EmvSwipeController2$1(EmvSwipeController2 emvSwipeController2, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        // For a maximum of 15 and a volumeStep of 2 the target is 13; flag 0 changes the level
        // without showing any volume UI.
        this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - CommandCodes.volumeStep, 0);
        // Retry with the volume UI shown if the silent change did not take effect
        if (this.audioManager.getStreamVolume(3) != this.audioManager.getStreamMaxVolume(3) - CommandCodes.volumeStep) {
            EmvSwipeController2.handler.post(new EmvSwipeController2$1$1(this, this.audioManager));
        }
    }
}
