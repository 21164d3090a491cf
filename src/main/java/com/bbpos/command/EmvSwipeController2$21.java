/*
 * Calls the static listener's onFlag with the boolean captured at construction when run.
 */
package com.bbpos.command;

import android.media.AudioManager;

final class EmvSwipeController2$21 implements Runnable {
    private final AudioManager audioManager;

    EmvSwipeController2$21(EmvSwipeController2 emvSwipeController2, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void run() {
        this.audioManager.setStreamVolume(3, 0, 1);
    }
}
