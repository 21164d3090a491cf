/*
 * Runnable that sets the music stream (3) to volume 0 with FLAG_SHOW_UI (1), so the volume panel
 * appears.
 */
package com.bbpos.command;

final class EmvSwipeController2$22 implements Runnable {
    private final EmvTypes.Notice notice;
    private final String text;

    EmvSwipeController2$22(EmvSwipeController2 emvSwipeController2, EmvTypes.Notice notice, String text) {
        this.notice = notice;
        this.text = text;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        EmvTypes.Notice notice = this.notice;
        String str = this.text;
    }
}
