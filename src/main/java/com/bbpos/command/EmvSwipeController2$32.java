/*
 * Runnable that sets the music stream (3) to its maximum minus CommandCodes.volumeStep with
 * FLAG_SHOW_UI (1), which shows the volume panel.
 */
package com.bbpos.command;

final class EmvSwipeController2$32 implements Runnable {
    private final String text;

    EmvSwipeController2$32(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvSwipeController2.listener.onMessage(this.text);
    }
}
