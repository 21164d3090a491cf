/*
 * Runnable that sets the music stream (STREAM_MUSIC, 3) to its maximum minus
 * CommandCodes.volumeStep with FLAG_SHOW_UI (1), so the system volume panel is shown.
 */
package com.bbpos.command;

import android.media.AudioManager;

final class EmvSwipeController2$1$1 implements Runnable {
    private final AudioManager audioManager;

    /**
     * The outer Runnable passed in is not kept; only the AudioManager is stored.
     */
    EmvSwipeController2$1$1(EmvSwipeController2$1 anonymousClass1, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - CommandCodes.volumeStep, 1);
    }
}
