/*
 * Forwards the captured text to the static listener's onMessage when run; the controller argument
 * is discarded.
 */
package com.bbpos.command;

final class EmvSwipeController2$33 implements Runnable {
    private final String text;

    EmvSwipeController2$33(EmvSwipeController2 emvSwipeController2, String text) {
        this.text = text;
    }

    public final void run() {
        EmvTypes.EmvSwipeConnectionListener listener = EmvSwipeController2.listener;
        String str = this.text;
    }
}
