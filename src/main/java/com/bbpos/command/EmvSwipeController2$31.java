/*
 * Reports the captured Phase through the static listener's onPhase when run; only the Phase
 * reaches onPhase, and the captured Hashtable stays in the Runnable.
 */
package com.bbpos.command;

import android.media.AudioManager;

final class EmvSwipeController2$31 implements Runnable {
    private final AudioManager audioManager;

    EmvSwipeController2$31(EmvSwipeController2 emvSwipeController2, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3) - CommandCodes.volumeStep, 1);
    }
}
